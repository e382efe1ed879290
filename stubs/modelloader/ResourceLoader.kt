// Stand-in: Glide's resource loader (obfuscated internals): a resource id becomes a URI for the wrapped loader.
package modelloader

import android.content.res.Resources

class ResourceLoader(@JvmField val resources: Resources, @JvmField val uriLoader: Loader) : Loader
