// Stand-in: the Cast SDK's custom data of a request reply (bundled internals).
package castinternal

import org.json.JSONObject

class RequestPayload(@JvmField val data: JSONObject?)
