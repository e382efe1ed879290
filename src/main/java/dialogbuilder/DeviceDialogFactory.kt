/*
 * Fills a new ButtonDialog's message, icon and button text and stores the caller's listener as its
 * button action. One forConnect flag picks both the message and the button string, so the two
 * always belong together.
 */
package dialogbuilder

import android.content.Context
import app.databinding.DialogMessageBinding
import com.bravovik.SkyRemoteUK.R
import ui.buttondialog.ButtonDialog

/** Builds the dialogs that confirm a device sheet's disconnect or forget action. */
object DeviceDialogFactory {
    /**
     * [forConnect] asks to disconnect from the connected device, otherwise to forget the saved
     * device; the dialog's button closes it and hands it to [listener].
     */
    @JvmStatic
    fun create(context: Context, forConnect: Boolean, deviceName: String, listener: (ButtonDialog) -> Unit): ButtonDialog {
        val dialog = ButtonDialog(context)
        // Throws if the dialog's binding is not a DialogMessageBinding.
        val binding = dialog.binding as DialogMessageBinding
        val message = if (forConnect) R.string.device_dialog_disconnect else R.string.device_dialog_forget
        // deviceName is the format argument of the chosen string, so a device named "Living room"
        // is inserted where the string has its placeholder.
        binding.messageText.text = context.getString(message, deviceName)
        binding.iconImage.setImageResource(R.drawable.device_dialog_icon)
        binding.messageButton.setText(if (forConnect) R.string.device_dialog_disconnect_button else R.string.device_dialog_forget_button)
        dialog.userOnBtnClick = listener
        return dialog
    }
}
