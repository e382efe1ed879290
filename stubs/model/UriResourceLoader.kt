// Stand-in for Glide's asset / resource URI loader (obfuscated internals).
package model

class UriResourceLoader(val source: Any, val delegate: Any?) : ModelLoader<Any?, Any?>
