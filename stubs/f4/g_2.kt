// Stand-in: Remote Config's config container (obfuscated): the values, the template version and the rollouts.
package f4

import org.json.JSONArray
import org.json.JSONObject

class g_2(
    @JvmField val b: JSONObject,
    @JvmField val f: Long,
    @JvmField val g: JSONArray
)
