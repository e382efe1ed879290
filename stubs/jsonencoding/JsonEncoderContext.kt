// Stand-in: Firebase's JSON encoder (bundled internals): writes nulls, booleans, numbers, strings, maps, collections
// and arrays; other objects are written as their string form.
package jsonencoding

import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Any?>,
    private val valueEncoders: Map<Class<*>, Any?>,
    private val fallbackEncoder: Any?,
    private val ignoreNullValues: Boolean
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        // Unlike Firebase's JSON encoder, the stored object, value and fallback encoders are never
        // consulted and non-string map keys are not rejected.
        when (value) {
            null -> jsonWriter.nullValue()
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is String -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((key, item) in value) {
                    if (item == null && ignoreNullValues) continue
                    jsonWriter.name(key.toString())
                    add(item)
                }
                jsonWriter.endObject()
            }
            is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            is Array<*> -> add(value.toList())
            else -> jsonWriter.value(value.toString())
        }
        return this
    }

    fun close() {
        jsonWriter.flush()
    }
}
