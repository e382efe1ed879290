// Stand-ins for the TV-control library's Chromecast service and its listener/callback (not served).
package chromecast

import app.delegate.RemoteService
import app.remote.RemoteClient
import config.RemoteConfig
import model.DeviceDescription
import java.util.concurrent.CopyOnWriteArraySet

class ChromecastRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var listenerSet: CopyOnWriteArraySet<Any?> = CopyOnWriteArraySet()
    @JvmField var client: RemoteClient? = null
    @JvmField var castCallback: Any? = null
    @JvmField var chromecastListener: ChromecastListener? = null
    @JvmField var chromecastCallback: ChromecastCallback? = null
    @JvmField var valueMap: HashMap<Any?, Any?> = HashMap()
    @JvmField var itemList: ArrayList<Any?> = ArrayList()
    @JvmField var active: Boolean = false
}

class ChromecastListener(val remote: ChromecastRemote)

class ChromecastCallback(val remote: ChromecastRemote)
