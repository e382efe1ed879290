/*
 * createImageDialog fills an ImageDialog through a binding written by hand and returns it without
 * showing it. ImageDialog inflates dialog_image into itself, and ImageDialogBinding finds the
 * picture and text inside.
 */
package ui.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R
import ui.dialog2.AnimatedDialogView
import ui.dialog2.PlainDialogView

/** Builds the app's simple dialogs. */
object DialogFactory {
    /** A dialog showing the picture [localImage] above the text [message]; a tap dismisses it. */
    fun createImageDialog(
        host: Context,
        message: Int,
        localImage: Int,
        primaryBtnTxt: Any?,
        secondaryBtnTxt: Any?
    ): AnimatedDialogView? {
        val dialog = ImageDialog(host)
        val binding = dialog.binding as ImageDialogBinding
        // message and localImage are resource ids, set directly on the bound views.
        binding.image.setImageResource(localImage)
        binding.message.setText(message)
        dialog.dismissOnTap = true
        return dialog
    }
}

/** Binding of layout dialog_image. */
class ImageDialogBinding(private val rootView: View) : ViewBinding {
    /**
     * rootView is the dialog itself, since View.inflate with a root returns that root; the !!
     * makes construction throw when an id is missing from the layout.
     */
    val image: ImageView = rootView.findViewById(R.id.dialogImage)!!
    val message: TextView = rootView.findViewById(R.id.dialogMessage)!!
    override fun getRoot(): View = rootView
}

/** A picture with a message. */
class ImageDialog(context: Context) : PlainDialogView(context) {
    override val crashUniqueIdentifier: String
        get() = "imgdv"

    /**
     * Passes the dialog, which now holds the inflated layout, to the binding.
     */
    override fun createBinding(): ViewBinding = ImageDialogBinding(View.inflate(context, R.layout.dialog_image, this))
}
