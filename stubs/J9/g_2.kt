// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): the class deserializer and its components.
package J9

abstract class g_2(@JvmField val a: Components) {
    abstract fun a(classId: f.ClassId, classData: f.ClassData?): Any?

    interface Components {
        val j: List<Any?>
        val d: ClassDataFinder
        val f: Any?

        fun a(
            fragment: X8.E_2,
            nameResolver: Any?,
            typeTable: f0.j_2,
            versionRequirements: Any?,
            metadataVersion: Any?,
            containerSource: Any?,
        ): G0.t_2
    }

    interface ClassDataFinder {
        fun c(classId: f.ClassId): f.ClassData?
    }

    companion object {
        @JvmField
        val c: MutableSet<f.ClassId> = HashSet()
    }
}
