// Stand-in for the TV-control library's service config (not served): its stored JSON form.
package config

import org.json.JSONObject

open class RemoteConfig(private val json: JSONObject = JSONObject()) {
    open fun toJson(): JSONObject = json
}
