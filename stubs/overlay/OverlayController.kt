// Stand-in for the ads SDK's overlay state (not served).
package overlay

class OverlayController {
    @JvmField
    var sessionId: String? = null

    @JvmField
    var sessionData: Any? = null

    @JvmField
    var isActive: Boolean = false
}
