// Stand-in for Glide's encoder (obfuscated internals).
package load

import java.io.File

interface DataEncoder {
    fun encode(data: Any, file: File, options: Options): Boolean
}
