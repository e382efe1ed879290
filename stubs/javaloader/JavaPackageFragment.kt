// Stand-in: kotlin-reflect's lazy Java package fragment (bundled internals): its scope finds classes.
package javaloader

import descriptors.ClassDescriptor
import descriptors.PackageFragment
import reflectjava.ReflectClass

open class JavaPackageFragment(@JvmField val scope: Scope) : PackageFragment {
    class Scope(@JvmField val javaScope: JavaScope)

    interface JavaScope {
        fun findClassByJavaClass(name: String, javaClass: ReflectClass): ClassDescriptor?
    }
}
