// Stand-in: a library map key (bundled internals, obfuscated home).
package app.touch

data class TouchKey(val id: Int)
