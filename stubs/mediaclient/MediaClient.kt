// Stand-in: the Cast SDK's media client (bundled internals); only its logger is used.
package mediaclient

class MediaClient {
    class Logger(@JvmField val tag: String) {
        fun format(message: String, vararg args: Any?): String = if (args.isEmpty()) message else String.format(message, *args)
    }

    companion object {
        @JvmField
        val LOG = Logger("MediaClient")
    }
}
