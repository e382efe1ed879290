// Stand-in for gRPC's GzipInflatingBuffer (internal): its input window, CRC and compressed data.
package app.stream

import java.util.zip.CRC32

class InflatingBuffer {
    /** The compressed bytes not yet moved into [inputBuffer]. */
    class CompressedData(private val bytes: ByteArray) {
        private var position = 0

        val readableBytes: Int
            get() = bytes.size - position

        fun readUnsignedByte(): Int = bytes[position++].toInt() and 0xff

        fun readBytes(dest: ByteArray, offset: Int, length: Int) {
            System.arraycopy(bytes, position, dest, offset, length)
            position += length
        }
    }

    var inputStart: Int = 0
    var inputEnd: Int = 0
    var inputBuffer: ByteArray = ByteArray(512)
    val crc: CRC32 = CRC32()
    var bytesConsumed: Int = 0
    var compressedData: CompressedData = CompressedData(ByteArray(0))
}
