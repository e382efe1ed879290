/*
 * Observes RemoteStatus values and, for kind 0, sets the host's top-bar title. When connected the
 * title is the current device's name, or a fallback string when there is none; otherwise it is a
 * connecting or disconnected string. Other kinds are ignored.
 */
package f7

import W4.Connected
import W4.Connecting
import W4.Disconnected
import W4.RemoteStatus
import android.app.Activity
import androidx.lifecycle.Observer
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.topbar.TopBarView
import Z6.BaseActivity

/** Kind 0: shows the remote screen's connection status in its top bar. */
class ConnectionStateObserver(private val host: Activity, private val kind: Int) : Observer<RemoteStatus> {
    override fun onChanged(value: RemoteStatus) {
        when (kind) {
            0 -> {
                // The host must be a BaseActivity whose top bar is a TopBarView, or these casts
                // throw.
                val topBar = (host as BaseActivity).containerBinding().topBar as TopBarView
                topBar.title = when (value) {
                    Connected -> App.currentDevice?.name ?: host.getString(R.string.remote_device)
                    Connecting -> host.getString(R.string.remote_connecting)
                    Disconnected -> host.getString(R.string.remote_disconnected)
                }
            }
        }
    }
}
