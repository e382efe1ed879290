// Stand-in for Glide's options (obfuscated internals).
package load

class Options
