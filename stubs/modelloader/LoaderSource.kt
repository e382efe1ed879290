// Stand-in: an obfuscated Glide loader source (case number).
package modelloader

class LoaderSource(@JvmField val case: Int)
