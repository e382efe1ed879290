/*
 * Binds the ir_input layout, whose root is a FrameLayout, and gives IRInputScreen its snackbar
 * CoordinatorLayout through the Binding interface. inflate builds the view tree with no parent and
 * passes its root to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R
import irscreen.IRInputScreen

/** View binding of layout ir_input (written by hand, as the view-binding generator would). */
class IrInputBinding private constructor(
    private val rootView: FrameLayout,
    override val snackbarContainer: CoordinatorLayout
) : ViewBinding, IRInputScreen.Binding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IrInputBinding = bind(inflater.inflate(R.layout.ir_input, null, false))

        /**
         * Throws if the root is not a FrameLayout or if no snackbarContainer view is found under
         * it.
         */
        @JvmStatic
        fun bind(rootView: View): IrInputBinding =
            IrInputBinding(rootView as FrameLayout, rootView.findViewById<CoordinatorLayout>(R.id.snackbarContainer)!!)
    }
}
