// Stand-in: Glide's multi-model loader factory (obfuscated internals): the loader registered for a model and data class.
package modelloader

class MultiLoaderFactory {
    private val loaders = HashMap<Pair<Class<*>, Class<*>>, Loader>()

    fun register(model: Class<*>, data: Class<*>, loader: Loader) {
        loaders[model to data] = loader
    }

    fun build(model: Class<*>, data: Class<*>): Loader =
        loaders[model to data] ?: throw IllegalStateException("No loader for $model to $data")
}
