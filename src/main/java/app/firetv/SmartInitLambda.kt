/*
 * Starts discovery when invoked. If the presenter has a host, that host is cast to
 * SmartOnlineContainerActivity and passed as the context to startDiscovery on the presenter's
 * helper, which is cast to SmartDeviceListener. Both subtype branches do the same thing, and
 * without a host nothing happens.
 */
package app.firetv

import app.smart.presenter.SmartDevicePresenter
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity

class SmartInitLambda(
    private val presenter: SmartDevicePresenter,
    private val subtype: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (subtype) {
            0 -> {
                val host = presenter.host
                if (host != null) {
                    val activity = host as SmartOnlineContainerActivity
                    (presenter.helper as SmartDeviceListener).startDiscovery(activity)
                }
            }

            else -> {
                val host = presenter.host
                if (host != null) {
                    val activity = host as SmartOnlineContainerActivity
                    (presenter.helper as SmartDeviceListener).startDiscovery(activity)
                }
            }
        }
    }
}
