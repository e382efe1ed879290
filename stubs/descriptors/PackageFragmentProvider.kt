// Stand-in: kotlin-reflect's package fragment provider (bundled internals): the fragments of a package.
package descriptors

import names.ClassId

interface PackageFragmentProvider {
    fun collectPackageFragments(fqName: ClassId.FqName, into: MutableCollection<PackageFragment>)
}
