// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a class deserializer key (class id and optional class data).
package J9

class f(@JvmField val a: ClassId, @JvmField val b: ClassData?) {
    interface ClassId {
        /** The outer class id, null for a top-level class. */
        fun f(): ClassId?

        fun g(): Any?

        fun i(): Any?
    }

    class ClassData(
        @JvmField val a: Any?,
        @JvmField val b: ClassProto,
        @JvmField val c: Any?,
        @JvmField val d: Any?,
    )

    class ClassProto(@JvmField val X: Any?, @JvmField val Z: Any?)
}
