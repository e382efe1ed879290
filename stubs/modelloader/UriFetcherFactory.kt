// Stand-in: Glide's URI fetcher factory (obfuscated internals).
package modelloader

import android.net.Uri

interface UriFetcherFactory {
    fun openUriData(uri: Uri): com.bumptech.glide.load.data.e
}
