// Stand-in: the TV-control library's command error under its obfuscated name.
package m0

open class c_2(message: String? = null) : Exception(message)
