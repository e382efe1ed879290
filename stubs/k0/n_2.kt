// Stand-in: the TV-control library's volume status (mute flag and level) under its obfuscated name.
package k0

class n_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Int = 0
}
