// Stand-in: kotlin-reflect's helper that lists a provider's fragments of a package (bundled internals).
package platform

import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import names.ClassId

object PackageFragments {
    @JvmStatic
    fun collect(provider: PackageFragmentProvider, fqName: ClassId.FqName): ArrayList<PackageFragment> {
        val result = ArrayList<PackageFragment>()
        provider.collectPackageFragments(fqName, result)
        return result
    }
}
