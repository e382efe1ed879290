// Stand-in for the crash reporter's parsed settings (not served): the settings JSON, its version and when it was read.
package settings

import org.json.JSONObject

class Settings(val json: JSONObject, val version: Int, val readAtMillis: Long)
