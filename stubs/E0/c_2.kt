// Stand-in for datatransport's Priority (bundled under an obfuscated name).
package E0

enum class c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
