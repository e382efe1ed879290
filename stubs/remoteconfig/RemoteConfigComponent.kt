// Stand-in for Remote Config's component (firebase-config is not served): it makes the default instance on first use.
package remoteconfig

class RemoteConfigComponent {
    private var instance: RemoteConfig? = null

    @Synchronized
    fun get(): RemoteConfig {
        return instance ?: RemoteConfig(Y2.g_2.d().a).also { instance = it }
    }
}
