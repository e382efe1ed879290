/*
 * Applies one search state to the activity's refresh button, label, icon and loading indicator,
 * and does nothing if the activity is destroyed. With searching true it fades out the spinner,
 * shows the magnifier at search-icon size with the add-devices text and attaches the touch
 * listener. With false it fades in the spinner and uses the action-icon size. It then shows a
 * check icon when devices are available, or a crossed icon, a half-transparent label and no touch
 * listener when they are not.
 */
package app.search

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bumptech.glide.Glide
import ui.anim.ViewAnimations

/**
 * Updates the refresh icon, the label and the loading indicator of [SearchActivityNew].
 */
class SearchUiUpdater(
    val activity: SearchActivityNew,
    val searching: Boolean,
    val hasAvailableDevices: Boolean
) : Runnable {
    override fun run() {
        // The runnable can run after the activity is destroyed, and Glide.with rejects a destroyed
        // activity, so the method returns before touching any view.
        if (activity.isDestroyed) return
        val touchListener = activity.deviceTouchListener
        if (searching) {
            ViewAnimations.fadeOutWithDefaults(activity.binding.loadingIndicator as ProgressBar, 250L, null, 0, 6)
            (activity.binding.refreshTV as AppCompatTextView).setText(R.string.add_devices)
            val size = activity.resources.getDimensionPixelSize(R.dimen.search_icon_size)
            val lp = activity.binding.refreshIV.layoutParams as LinearLayoutCompat.LayoutParams
            lp.width = size
            lp.height = size
            // The params are reassigned so the view lays out again at the new size.
            activity.binding.refreshIV.layoutParams = lp
            Glide.with(activity).load(R.drawable.magnify_glass).into(activity.binding.refreshIV)
            ViewAnimations.fadeIn(14, 250L, activity.binding.refreshTV as AppCompatTextView, null)
            ViewAnimations.fadeIn(14, 250L, activity.binding.refreshIV, null)
            (activity.binding.refreshButton as LinearLayoutCompat).setOnTouchListener(touchListener)
        } else {
            // The spinner fades in only when it is not already visible, so repeated updates do not
            // restart its animation.
            if ((activity.binding.loadingIndicator as ProgressBar).getVisibility() != View.VISIBLE) {
                ViewAnimations.fadeIn(14, 250L, activity.binding.loadingIndicator as ProgressBar, null)
            }
            val icon: Int
            val alpha: Float
            if (hasAvailableDevices) {
                (activity.binding.refreshButton as LinearLayoutCompat).setOnTouchListener(touchListener)
                icon = R.drawable.magnify_glass_check
                alpha = 1f
            } else {
                // The no-devices label is toggled from the adapter's current count, so it is
                // requested only when the list is empty.
                activity.toggleNoDevicesLabel(activity.availableDevicesListAdapter.devices.size == 0)
                (activity.binding.refreshTV as AppCompatTextView).setText(R.string.add_audio_video_devices)
                (activity.binding.refreshButton as LinearLayoutCompat).setOnTouchListener(null)
                icon = R.drawable.magnify_glass_x
                alpha = 0.5f
            }
            // Uses a different dimension from the searching branch, so the icon changes size
            // between the two states.
            val size = activity.resources.getDimensionPixelSize(R.dimen.actions_icon_size)
            val lp = activity.binding.refreshIV.layoutParams as LinearLayoutCompat.LayoutParams
            lp.width = size
            lp.height = size
            activity.binding.refreshIV.layoutParams = lp
            Glide.with(activity).load(icon).into(activity.binding.refreshIV)
            ViewAnimations.fadeIn(15, 0L, activity.binding.refreshIV, null)
            (activity.binding.refreshTV as AppCompatTextView).alpha = alpha
            ViewAnimations.fadeIn(15, 0L, activity.binding.refreshTV as AppCompatTextView, null)
        }
    }
}
