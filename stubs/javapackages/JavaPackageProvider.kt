// Stand-in: kotlin-reflect's Java package fragment provider (bundled internals).
package javapackages

import names.ClassId

interface JavaPackageProvider {
    fun getPackageFragments(fqName: ClassId.FqName): List<*>
}
