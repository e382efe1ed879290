// Stand-in: kotlin-reflect's Java class model over reflection (bundled internals).
package reflectjava

import names.ClassId

class ReflectClass(@JvmField val klass: Class<*>) {
    fun getFqName(): ClassId.FqName = ClassId.FqName(klass.name.replace('$', '.'))

    fun getName(): String = klass.simpleName
}
