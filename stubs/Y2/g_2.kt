// Stand-in for the Firebase component registry (not served here): one instance of each component, made on first use.
package Y2

class g_2 private constructor() {
    private val components = mutableMapOf<Class<*>, Any>(
        n3.d::class.java to n3.d(),
        remoteconfig.RemoteConfigComponent::class.java to remoteconfig.RemoteConfigComponent()
    )

    /** The application context. */
    val a: android.content.Context get() = com.bravovik.SkyRemoteUK.App.instance

    /** Checks that the app is not deleted; this one never is. */
    fun a() {}

    /** The key its stored files are named by. */
    fun f(): String = a.packageName

    fun b(type: Class<*>): Any? = components[type]

    fun get(type: Class<*>): Any? = b(type)

    companion object {
        private val instance = g_2()

        @JvmStatic
        fun d(): g_2 = instance

        @JvmStatic
        fun getInstance(): g_2 = instance
    }
}
