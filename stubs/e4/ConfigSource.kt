// Stand-in for the remote-config client (Firebase Remote Config; not served): each key's value is the
// one stored in the app's preferences, else the default the app ships as the string resource of
// that name, else "".
package e4

import com.bumptech.glide.c_2

class ConfigSource {

    class Value(private val value: String) {
        fun asString(): String = value
    }

    fun getValue(key: String): Value = Value(ga.AppPreferences.getString(c_2.q(), key) ?: "")
}
