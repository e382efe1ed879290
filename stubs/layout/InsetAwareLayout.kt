// Stand-in: Material's snackbar layout that keeps the window insets (bundled internals); applyInsets pads by them.
package layout

import android.content.Context
import android.widget.FrameLayout

open class InsetAwareLayout(context: Context) : FrameLayout(context) {
    @JvmField var bottomInset = 0
    @JvmField var leftInset = 0
    @JvmField var rightInset = 0

    fun applyInsets() {
        setPadding(leftInset, paddingTop, rightInset, bottomInset)
    }
}
