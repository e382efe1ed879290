package app.search

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.devices.details.BottomDeviceDetailsDialogView
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import ui.dialog2.AnimatedDialogView

/**
 * Back-press callbacks of [SearchActivityNew].
 * The [kind] selects which body to run:
 *  - 0: dismiss the device details dialog, or pass the back press on
 *  - else: dismiss the dialog tagged 3035, or finish the activity
 */
class BackPressCallback(val activity: SearchActivityNew, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val viewParent = activity.binding.root
                // When a details dialog is on screen, it takes the back press and is dismissed.
                val dialog = viewParent.findViewWithTag<View>("BottomDeviceDetailsDialogView") as BottomDeviceDetailsDialogView?
                if (dialog != null) {
                    dialog.dismiss(true, null)
                } else {
                    // This callback is disabled while the back press is dispatched again, so the
                    // press goes to the next handler instead of looping back here. It is
                    // re-enabled afterwards.
                    this.setEnabled(false)
                    activity.getOnBackPressedDispatcher().onBackPressed()
                    this.setEnabled(true)
                }
            }
            else -> {
                // The tag is the Int 3035. Only an AnimatedDialogView with that tag is dismissed;
                // in every other case the activity finishes.
                val toRemove = activity.binding.root.findViewWithTag<View>(AnimatedDialogView.TAG_DIALOG)
                if (toRemove is AnimatedDialogView) toRemove.dismiss(true, null)
                else activity.finish()
            }
        }
    }
}
