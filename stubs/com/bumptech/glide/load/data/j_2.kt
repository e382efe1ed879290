// Stand-in for Glide's asset-path fetcher (obfuscated internals, not in the served Glide): opens an asset as a stream.
package com.bumptech.glide.load.data

import android.content.res.AssetManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.InputStream

class j_2(private val assets: AssetManager, private val path: String, private val kind: Int) : DataFetcher<InputStream> {
    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            stream = assets.open(path).also { callback.onDataReady(it) }
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        stream?.close()
    }

    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
