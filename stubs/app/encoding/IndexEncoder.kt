// Stand-in: Firestore's index byte encoder (bundled internals).
package app.encoding

interface IndexEncoder {
    fun writeLong(value: Long)

    fun writeDouble(value: Double)

    fun writeString(value: String)

    fun writeBytes(value: ByteArray)
}
