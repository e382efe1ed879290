// Stand-in: an obfuscated Glide loader over a loader source (source and case number).
package modelloader

class CachedLoader(@JvmField val source: LoaderSource, @JvmField val case: Int) : Loader
