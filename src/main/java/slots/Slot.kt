package slots

/** A holder whose [value] may be set later. */
class Slot(@JvmField var value: Any? = null)
