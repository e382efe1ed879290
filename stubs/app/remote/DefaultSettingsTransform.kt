// Stand-in for the crash reporter's default settings transform (not served): reads no version-specific fields.
package app.remote

import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

class DefaultSettingsTransform(private val kind: Int) : SettingsTransform {
    override fun parse(time: TimeSource, json: JSONObject): Settings =
        Settings(json, json.optInt("settings_version", 0), time.getCurrentTimeMillis())
}
