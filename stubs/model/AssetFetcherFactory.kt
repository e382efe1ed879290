// Stand-in for Glide's asset fetcher factory (obfuscated internals).
package model

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

interface AssetFetcherFactory {
    fun createAssetFetcher(assets: AssetManager, path: String): DataFetcher<*>
}
