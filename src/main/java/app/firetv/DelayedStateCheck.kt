/*
 * Waits delayMs and, if scope is still active, re-reports the presenter's current device on the
 * main dispatcher. It sends DisconnectedState when there is no device, Connecting when the device
 * is not yet connected, and nothing when it is connected. The check stops quietly if the wrapped
 * presenter or its scope is null.
 */
package app.firetv

import app.base.PresenterWrapper
import app.smart.presenter.SmartDevicePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DelayedStateCheck(
    private val scope: CoroutineScope,
    private val delayMs: Long,
    private val presenter: SmartDevicePresenter
) {
    suspend fun run() {
        delay(delayMs)
        if (!scope.isActive)
            return
        val wrapper = presenter.wrapper as PresenterWrapper
        val helper = wrapper.presenter as SmartDevicePresenter? ?: return
        val safeScope = helper.getScope() ?: return
        safeScope.launch(Dispatchers.Main) {
            val device = helper.currentDevice
            when {
                device == null -> {
                    helper.updateEvent(DisconnectedState)
                }

                !device.isConnected -> {
                    helper.updateEvent(Connecting(device))
                }
            }
        }
    }
}
