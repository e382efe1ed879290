// Stand-in: the measurement SDK's log-argument wrapper under its obfuscated name; R0 wraps a value for a log line.
package app.remote

object O_2 {
    @JvmStatic
    fun R0(value: Any?): Any? = value?.toString()
}
