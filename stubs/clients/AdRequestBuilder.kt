// Stand-in: the ads SDK's ad request builder (bundled internals): test devices and network extras.
package clients

import android.os.Bundle

class AdRequestBuilder {
    @JvmField
    val testDevices: MutableSet<String> = HashSet()

    @JvmField
    val networkExtras = Bundle()
}
