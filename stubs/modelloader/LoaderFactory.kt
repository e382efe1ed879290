// Stand-in: Glide's model loader factory (obfuscated internals).
package modelloader

interface LoaderFactory {
    fun buildModelLoader(factory: MultiLoaderFactory): Loader

    fun teardown()
}
