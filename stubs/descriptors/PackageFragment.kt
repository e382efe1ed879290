// Stand-in: kotlin-reflect's package fragment descriptor (bundled internals).
package descriptors

interface PackageFragment
