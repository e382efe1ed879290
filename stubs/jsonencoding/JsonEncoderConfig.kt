// Stand-in: Firebase's JSON encoder settings (bundled internals): encoders by class, fallback and null handling.
package jsonencoding

class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, Any?> = emptyMap(),
    @JvmField val valueEncoders: Map<Class<*>, Any?> = emptyMap(),
    @JvmField val fallbackEncoder: Any? = null,
    @JvmField val ignoreNullValues: Boolean = false
)
