// Stand-in: Glide's data fetcher (obfuscated internals): hands out its data and cleans up.
package com.bumptech.glide.load.data

interface e {
    fun loadData(): Any?

    fun cleanup()
}
