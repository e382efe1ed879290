// Stand-in for Glide's multi-model loader factory (obfuscated internals): the loader for a model and data class.
package model

interface LoaderRegistry {
    fun loaderFor(model: Class<*>, data: Class<*>): ModelLoader<*, *>
}
