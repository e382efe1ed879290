// Stand-in: Glide's model loader (obfuscated internals).
package modelloader

interface Loader
