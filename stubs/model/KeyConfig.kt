// Stand-in for the TV-control library's client-key service config (webOS; not served).
package model

import config.RemoteConfig
import org.json.JSONObject

class KeyConfig(json: JSONObject) : RemoteConfig(json) {
    @JvmField
    var clientKey: String = ""
    @JvmField
    var certificate: Any? = null
}
