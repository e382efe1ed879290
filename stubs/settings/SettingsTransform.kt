// Stand-in for the crash reporter's settings JSON transform (not served).
package settings

import app.remote.TimeSource
import org.json.JSONObject

interface SettingsTransform {
    fun parse(time: TimeSource, json: JSONObject): Settings
}
