// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a class descriptor factory.
package Z8

interface c_2 {
    fun b(classId: J9.f.ClassId): Any?
}
