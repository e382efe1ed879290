// Stand-in: the TV-control library's capability list of a device under its obfuscated name; e removes one entry.
package f0

class b {
    @JvmField
    val capabilities: MutableList<String> = ArrayList()

    fun e(capability: String) {
        capabilities.remove(capability)
    }
}
