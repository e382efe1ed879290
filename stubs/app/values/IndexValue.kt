// Stand-in: Firestore's value proto (bundled internals): a type case and the value of that type.
package app.values

class IndexValue(private val case: TypeCase, private val value: Any?) {
    enum class TypeCase { NULL_VALUE, BOOLEAN_VALUE, INTEGER_VALUE, DOUBLE_VALUE, TIMESTAMP_VALUE, STRING_VALUE, BYTES_VALUE, REFERENCE_VALUE, GEO_POINT_VALUE, ARRAY_VALUE, MAP_VALUE, VALUE_NOT_SET }

    class Timestamp(private val seconds: Long, private val nanos: Int) {
        fun y(): Long = seconds

        fun z(): Int = nanos
    }

    class GeoPoint(private val latitude: Double, private val longitude: Double) {
        fun y(): Double = latitude

        fun z(): Double = longitude
    }

    class ArrayValue(@JvmField val valuesList: List<IndexValue>)

    class MapValue(private val values: Map<String, IndexValue>) {
        fun fields(): Map<String, IndexValue> = values
    }

    fun typeCase(): TypeCase = case
    /**
     * Reading a getter of another type case throws here, while a protobuf oneof getter returns
     * that field's default value.
     */
    fun booleanValue(): Boolean = value as Boolean
    fun integerValue(): Long = value as Long
    fun doubleValue(): Double = value as Double
    fun timestampValue(): Timestamp = value as Timestamp
    fun stringValue(): String = value as String
    fun bytesValue(): ByteArray = value as ByteArray
    fun referenceValue(): String = value as String
    fun pairValue(): GeoPoint = value as GeoPoint
    fun listValue(): ArrayValue = value as ArrayValue
    fun mapValue(): MapValue = value as MapValue

    override fun equals(other: Any?): Boolean = other is IndexValue && other.case == case && other.value == value

    override fun hashCode(): Int = case.hashCode() * 31 + (value?.hashCode() ?: 0)
}
