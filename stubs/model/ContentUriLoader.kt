// Stand-in for Glide's content-URI loader (obfuscated internals).
package model

class ContentUriLoader(val factory: UriFetcherFactory) : ModelLoader<Any?, Any?>
