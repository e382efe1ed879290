// Stand-in: the TV-control library's volume status (mute flag) under its obfuscated name.
package k0

class n_2 {
    @JvmField
    var a: Boolean = false
}
