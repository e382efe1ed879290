package app.devices.details

import android.view.View
import app.search.ServiceDiscoveryManager
import app.state.AppState

class RemoteClickListener(
  private val owner: BottomDeviceDetailsDialogView,
  private val mode: Int // 0 dismisses the dialog, any other value checks the current state
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Decide what to do based on the mode this listener was created with
    when (mode) {
      0 -> { owner.dismiss(true) }
      else -> {
        val p = ServiceDiscoveryManager.lazyInstance
        // When enabled, stats are turned on; otherwise the dialog is told the connection is down.
        if(AppState.current().enabled) { owner.setStatsEnabled(true) }
        else { owner.onConnectionChanged(false) }
      }
    }
  }
}
