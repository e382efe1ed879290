/*
 * Robolectric tests of dialogs shown as views inside a parent layout rather than as windows. Each
 * test hosts a ConstraintLayout in a bare Activity and calls show(parent, animate = false). It
 * then measures and lays out the parent at 720x1280 so any RecyclerView inside binds its rows.
 * ListDialog passes taps to userOnItemClick with the item and its position, disables the parent's
 * other children while shown and re-enables them on dismiss. TextInputDialog reports every IME
 * action and hands on the text only for done.
 */
package ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ListDialogBinding
import databinding.TextInputBinding
import host.HostContext
import model.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog2.AnimatedDialogView
import java.time.Duration
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class ViewDialogsTest {

    private lateinit var activity: Activity
    private lateinit var parent: ConstraintLayout

    /**
     * ImageItem whose image is a drawable resource id or null.
     */
    private class Avatar(override val image: Any?) : ImageItem

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        parent = ConstraintLayout(activity)
        activity.setContentView(parent)
    }

    /**
     * First runs the posted show work, then measures and lays out with exact sizes so the
     * RecyclerView has room to bind all three rows. The final second of looper time lets delayed
     * work and animations end.
     */
    private fun layOut() {
        shadowOf(Looper.getMainLooper()).idle()
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 720, 1280)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun listDialogShowsItsImagesAndHandsATapOn() {
        val dialog = ListDialog(activity)
        val items = LinkedList(listOf(Avatar(android.R.drawable.star_on), Avatar(android.R.drawable.star_off), Avatar(null)))
        dialog.adapter.items = items
        // Marking position 1 as selected does not stop it from being tapped.
        dialog.adapter.selectedPosition = 1
        var picked: Pair<Any?, Int>? = null
        dialog.userOnItemClick = { item, position -> picked = item to position }
        dialog.show(parent, animate = false)
        layOut()

        assertSame(parent, dialog.parent)
        // Alpha is already 1 because the dialog was shown without animation.
        assertEquals(1f, dialog.alpha)
        val rv = (dialog.binding as ListDialogBinding).rv
        assertEquals(3, rv.childCount)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertSame(items[1], picked!!.first)
        assertEquals(1, picked!!.second)
        // An item without an image is tapped like any other.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, picked!!.second)
    }

    @Test
    fun animatedDismissWithoutCallbackRemovesTheDialogAndRestoresTheSiblings() {
        val sibling = View(activity)
        parent.addView(sibling)
        val dialog = ListDialog(activity)
        dialog.show(parent, animate = false)
        layOut()
        assertEquals(false, sibling.isEnabled)
        var dismissed = false
        dialog.dialogDidDismissed = { dismissed = true }

        // Dismissed with its default animation; layOut supplies the second of looper time needed
        // before the view is removed.
        dialog.dismiss()
        layOut()

        assertNull(dialog.parent)
        assertEquals(true, sibling.isEnabled)
        assertEquals(true, dismissed)
        // The tag stays TAG_DIALOG after removal; SearchActivityNewTest finds open dialogs by this
        // tag.
        assertEquals(AnimatedDialogView.TAG_DIALOG, dialog.tag)
    }

    @Test
    fun textInputDoneHandsTheTypedTextOn() {
        val dialog = TextInputDialog(HostContext(activity))
        var done: String? = null
        val imeActions = ArrayList<Int>()
        dialog.userOnDoneClick = { done = it }
        dialog.userOnImeActionClick = { _, id -> imeActions.add(id) }
        dialog.show(parent, animate = false)
        layOut()

        val input = (dialog.binding as TextInputBinding).inputET
        input.setText("Living room")
        // NEXT does not finish input; only DONE calls userOnDoneClick, while userOnImeActionClick
        // sees both actions in order.
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertNull(done)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertEquals("Living room", done)
        assertEquals(listOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE), imeActions)
    }
}
