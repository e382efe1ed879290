// Stand-in for Glide's model loader factory (obfuscated internals).
package model

interface LoaderFactory {
    fun createLoader(factory: LoaderRegistry): ModelLoader<*, *>

    fun teardown() {}
}
