// Stand-in: a kotlin-reflect lambda class under its obfuscated name (owner and case number); the cases are not rebuilt.
package Z9

class r_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = null
}
