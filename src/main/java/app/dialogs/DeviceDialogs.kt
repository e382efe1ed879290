package app.dialogs

import android.content.Context
import app.databinding.DialogMessageBinding
import com.bravovik.SkyRemoteUK.R
import ui.buttondialog.ButtonDialog
import ui.dialog2.AnimatedDialogView

/** The device sheet's confirm dialogs on the remote screen. */
object DeviceDialogs {
    /**
     * [forConnect] asks to disconnect from the connected device [deviceName], otherwise to forget it;
     * the button closes the dialog and hands it to [callback].
     */
    fun create(context: Context, forConnect: Boolean, deviceName: String, callback: (ButtonDialog) -> Unit): AnimatedDialogView {
        val dialog = ButtonDialog(context)
        val binding = dialog.binding as DialogMessageBinding
        val message = if (forConnect) R.string.a5b_device_dialog_disconnect else R.string.a5b_device_dialog_forget
        binding.messageText.text = context.getString(message, deviceName)
        binding.iconImage.setImageResource(R.drawable.a5b_device_dialog_icon)
        binding.messageButton.setText(if (forConnect) R.string.a5b_device_dialog_disconnect_button else R.string.a5b_device_dialog_forget_button)
        dialog.userOnBtnClick = callback
        return dialog
    }
}
