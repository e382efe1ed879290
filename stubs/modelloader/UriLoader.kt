// Stand-in: Glide's URI loader (obfuscated internals) over a fetcher factory.
package modelloader

class UriLoader(@JvmField val factory: UriFetcherFactory) : Loader
