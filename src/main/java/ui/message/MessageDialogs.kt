/*
 * Builds a MessageDialog with a text, a visible icon and one labelled button, ready for the caller
 * to show.
 */
package ui.message

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ui.dialog2.AnimatedDialogView

object MessageDialogs {
    /**
     * A message dialog with [icon] and one [button] that runs [onButton]. [mask] marks defaulted
     * arguments of the compiled call and carries no value.
     */
    fun create(
        activity: Activity,
        @StringRes message: Int,
        @DrawableRes icon: Int,
        @StringRes button: Int,
        onButton: (AnimatedDialogView) -> Unit,
        mask: Int
    ): AnimatedDialogView {
        val dialog = MessageDialog(activity)
        dialog.messageBinding.messageDialogText.setText(message)
        dialog.messageBinding.messageDialogIcon.setImageResource(icon)
        // Set visible here because this dialog always has an icon.
        dialog.messageBinding.messageDialogIcon.visibility = android.view.View.VISIBLE
        // The label id is resolved with the activity's resources first, since addButton takes
        // text.
        dialog.addButton(activity.getString(button), onButton)
        return dialog
    }
}
