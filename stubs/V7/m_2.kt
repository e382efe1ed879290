// Stand-in for the tooltip balloon library's dismiss listener (OnBalloonDismissListener; bundled under
// obfuscated names).
package V7

fun interface m_2 {
    fun a()
}
