// Stand-in for the TV-control library's discovery manager singleton (not served).
package scan

import android.content.Context

class ScanController private constructor() {
    @JvmField
    var context: Context? = null

    companion object {
        private val instance = ScanController()

        @JvmStatic
        fun getInstance(): ScanController = instance
    }
}
