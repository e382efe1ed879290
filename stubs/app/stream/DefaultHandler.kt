// Stand-in for a library's default handler object (internal).
package app.stream

class DefaultHandler private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultHandler()
    }
}
