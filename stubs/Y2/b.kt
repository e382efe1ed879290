// Stand-in for a library helper object under an obfuscated name: m hands a key name on unchanged.
package Y2

object b {
    @JvmStatic
    fun m(name: String): String = name

    /** kotlin-reflect's packageFragments(provider, fqName): the fragments the provider collects. */
    @JvmStatic
    fun i(provider: Any?, fqName: Any?): List<Any?> {
        val fragments = ArrayList<descriptors.PackageFragment>()
        (provider as descriptors.PackageFragmentProvider).collectPackageFragments(fqName as names.ClassId.FqName, fragments)
        return fragments
    }
}
