// Stand-in for kotlin-reflect's protobuf Type message and its builder (not served).
package metadata

class TypeMessage(
    @JvmField val bitField: Int,
    @JvmField val flag: Boolean,
    private val initialized: Boolean = true,
) {
    /**
     * Returns the constructor flag, whereas real protobuf messages check their required fields.
     */
    fun isInitialized(): Boolean = initialized

    class Builder(
        @JvmField var bitField: Int,
        @JvmField var flag: Boolean,
        private val initialized: Boolean,
    ) {
        fun buildPartial(): TypeMessage = TypeMessage(bitField, flag, initialized)
    }

    companion object {
        @JvmStatic
        fun toBuilder(message: TypeMessage): Builder = Builder(message.bitField, message.flag, message.initialized)
    }
}
