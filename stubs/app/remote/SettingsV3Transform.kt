// Stand-in for the crash reporter's version-3 settings transform (not served).
package app.remote

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class SettingsV3Transform(private val kind: Int) : SettingsTransform {
    override fun parse(time: TimeSource, json: JSONObject): Settings =
        Settings(json, 3, time.getCurrentTimeMillis())
}
