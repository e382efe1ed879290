// Stand-in: kotlin-reflect's class-data finder (bundled internals).
package deserialization

import names.ClassId

interface ClassDataFinder {
    fun findClass(classId: ClassId): ClassData?
}
