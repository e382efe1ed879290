// Stand-in for kotlin-reflect's protobuf TypeTable message (not served).
package metadata

class TypeTableMessage(
    @JvmField val typeList: List<TypeMessage>,
    @JvmField val bitField: Int,
    @JvmField val firstFlaggedIndex: Int,
)
