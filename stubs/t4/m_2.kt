// Stand-in for Gson's builder under the obfuscated name the app calls; it hands on to the served Gson:
// b = registerTypeAdapterFactory / registerTypeAdapter, a = create, and the built object's b = fromJson.
package t4

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

class m_2 {
    private val builder = GsonBuilder()

    fun b(adapter: Any): m_2 {
        if (adapter is TypeAdapterFactory) builder.registerTypeAdapterFactory(adapter)
        return this
    }

    fun a(): Json = Json(builder.create())

    class Json(private val gson: Gson) {
        fun <T> b(type: Class<T>, json: String): T = gson.fromJson(json, type)
    }
}
