// Stand-in: kotlin-reflect's deserialized package fragment (bundled internals) with its class-data finder.
package deserialized

import descriptors.PackageFragment
import deserialization.ClassDataFinder

open class DeserializedPackageFragment(@JvmField val classDataFinder: ClassDataFinder) : PackageFragment
