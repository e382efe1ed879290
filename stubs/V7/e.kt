// Stand-in for the tooltip balloon library's builder (Balloon.Builder; the app bundles it under obfuscated
// names and the library isn't served): the settings the app sets, read by V7.l_2.
package V7

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner

class e(val context: Context) {
    /** Arrow size, px. */
    @JvmField var k: Int = 0
    /** Horizontal and vertical margins, px. */
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var p: Int = 0
    /** Corner radius, px. */
    @JvmField var r: Float = 0f
    /** Whether the balloon has an elevation shadow. */
    @JvmField var j: Boolean = true
    /** Whether the arrow is shown. */
    @JvmField var h: Boolean = false
    /** Dismiss when touched outside / when clicked. */
    @JvmField var B: Boolean = false
    @JvmField var A: Boolean = false
    /** Background (and arrow) colour. */
    @JvmField var i: Int = Color.BLACK
    /** Text colour and link colour. */
    @JvmField var q: Int = Color.WHITE
    @JvmField var t: Int = Color.WHITE
    /** Maximum text lines. */
    @JvmField var S: Int = Int.MAX_VALUE
    /** Extra line spacing, sp. */
    @JvmField var w: Float = 0f
    /** Text size, sp. */
    @JvmField var u: Float = 12f
    @JvmField var v: Typeface? = null
    /** Width, px. */
    @JvmField var b: Int = 0
    /**
     * Nothing in l_2 reads this owner; the library's balloon watches its lifecycle and dismisses
     * itself on destroy.
     */
    @JvmField var E: LifecycleOwner? = null

    /** Padding of the text, dp. */
    var paddingDp: Int = 0
        private set
    var arrowOnTop: Boolean = false
        private set
    /**
     * l_2 never reads this, so a() doesn't move the arrow, unlike in the library.
     */
    var arrowAlignedToAnchor: Boolean = false
        private set

    /** Puts the arrow on top of the balloon, pointing up at the anchor. */
    fun c(): e { arrowOnTop = true; return this }

    /** Centres the arrow on the anchor rather than on the balloon. */
    fun a(): e { arrowAlignedToAnchor = true; return this }

    /** Sets the padding around the text, dp. */
    fun b(padding: Int): e { paddingDp = padding; return this }
}
