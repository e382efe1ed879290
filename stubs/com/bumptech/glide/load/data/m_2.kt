// Stand-in for Glide's content-URI fetcher (obfuscated internals, not in the served Glide): opens the URI as a stream.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.InputStream

class m_2(private val kind: Int, private val uri: Uri, private val resolver: ContentResolver) : DataFetcher<InputStream> {
    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val opened = resolver.openInputStream(uri) ?: throw java.io.FileNotFoundException(uri.toString())
            stream = opened
            callback.onDataReady(opened)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        // Glide's LocalUriFetcher catches and ignores an IOException from close, but here the
        // exception escapes to the caller of cleanup.
        stream?.close()
    }

    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
