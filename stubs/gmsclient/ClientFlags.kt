// Stand-in for the ads SDK's flag store (not served): every flag reads as its default.
package gmsclient

class ClientFlags {
    @JvmField
    val flagStore = FlagStore()

    class FlagStore {
        fun zza(flag: Flag): Any? = flag.defaultValue
    }

    class Flag(val defaultValue: Any?)

    companion object {
        @JvmField
        val current = ClientFlags()
    }
}
