// Stand-in: Glide's content-URI fetcher (obfuscated internals): opens the URI's stream.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

class a_2(private val resolver: ContentResolver, private val uri: Uri, private val case: Int) : e {
    private var stream: InputStream? = null

    override fun loadData(): Any? = resolver.openInputStream(uri).also { stream = it }

    override fun cleanup() {
        stream?.close()
    }
}
