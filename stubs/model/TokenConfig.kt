// Stand-in for the TV-control library's token service config (AirPlay; not served).
package model

import config.RemoteConfig
import org.json.JSONObject

class TokenConfig(json: JSONObject) : RemoteConfig(json) {
    @JvmField
    var authToken: String = ""
}
