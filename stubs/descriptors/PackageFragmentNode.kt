// Stand-in for a kotlin-reflect descriptor type (kotlin-reflect is not on the class path).
package descriptors

interface PackageFragmentNode
