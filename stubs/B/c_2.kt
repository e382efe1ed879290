// Stand-in: a library Runnable under its obfuscated name (owner and case number); it starts a d6.e decoder.
package B

class c_2(@JvmField val a: Any?, @JvmField val b: Int) : Runnable {
    override fun run() {
        (a as? d6.e)?.run()
    }
}
