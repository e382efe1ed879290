// Stand-in: the Cast SDK's media notification helper (bundled internals); it keeps the last loaded thumbnail.
package castnotify

import android.graphics.Bitmap

class NotificationHelper {
    var thumbnail: Bitmap? = null
        private set

    fun onBitmapLoaded(bitmap: Bitmap?, index: Int) {
        thumbnail = bitmap
    }

    companion object {
        @JvmField
        val LOG = mediaclient.MediaClient.Logger("MediaNotificationService")
    }
}
