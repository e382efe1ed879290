// Stand-in for an R8-merged Runnable of Firestore (bundled under an obfuscated name); kind 18 is
// the stream's "open" notice.
package A7

class m_2(val stream: Q.f, val kind: Int) : Runnable {
    override fun run() {}
}
