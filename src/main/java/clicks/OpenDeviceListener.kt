/*
 * Opens a screen on click, chosen by kind; only kind 27 is handled, and a click with any other
 * kind does nothing.
 */
package clicks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bravovik.SkyRemoteUK.manualconnection.ManualConnectionActivity

/** Click listeners that open a device screen; kind 27 opens the manual connection (enter an IP). */
class OpenDeviceListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            27 -> activity.startActivity(Intent(activity, ManualConnectionActivity::class.java))
        }
    }
}
