// Stand-in: Glide's URL loader (obfuscated internals) with its model cache.
package urlloader

import loader.LoaderCache
import modelloader.Loader

class UrlModelLoader(@JvmField val cache: LoaderCache) : Loader
