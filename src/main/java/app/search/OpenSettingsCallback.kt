/*
 * A stateless singleton click action for the Wi-Fi prompt, so one instance serves every dialog.
 */
package app.search

import android.content.Intent
import android.provider.Settings
import ui.dialog2.AnimatedDialogView

/** The button of the connect-to-Wi-Fi message: opens the system Wi-Fi settings and closes the message. */
object OpenSettingsCallback : (AnimatedDialogView) -> Unit {
    override fun invoke(dialog: AnimatedDialogView) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // NEW_TASK is needed because the dialog's context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialog.context.startActivity(intent)
        dialog.dismiss()
    }
}
