// Stand-in for the Firebase component registry (not served here): one instance of each component, made on first use.
package Y2

class g_2 private constructor() {
    private val components = mutableMapOf<Class<*>, Any>(n3.d::class.java to n3.d())

    fun b(type: Class<*>): Any? = components[type]

    companion object {
        private val instance = g_2()

        @JvmStatic
        fun d(): g_2 = instance
    }
}
