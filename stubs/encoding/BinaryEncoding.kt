// Stand-in for the RPC library's binary encodings (not served): base64 over java.util.Base64.
package encoding

import java.util.Base64

class BinaryEncoding private constructor(private val encoder: Base64.Encoder) {
    fun encode(data: ByteArray): String = encoder.encodeToString(data)

    companion object {
        @JvmField
        val base64 = BinaryEncoding(Base64.getEncoder())
    }
}
