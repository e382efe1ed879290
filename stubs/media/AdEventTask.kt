// Stand-in for the ads SDK's overlay event dispatch runnable (not served).
package media

import overlay.OverlayController

class AdEventTask(
    val controller: OverlayController,
    val eventName: String,
    val params: HashMap<String, String>,
    val kind: Int,
) : Runnable {
    override fun run() {
    }
}
