// Stand-in for Glide's URI fetcher factory (obfuscated internals).
package model

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface UriFetcherFactory {
    fun createUriFetcher(uri: Uri): DataFetcher<*>
}
