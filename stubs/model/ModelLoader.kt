// Stand-in for Glide's model loader (obfuscated internals, not served under this name).
package model

interface ModelLoader<M, D>
