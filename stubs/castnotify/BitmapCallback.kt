// Stand-in: the Cast SDK's bitmap-loaded callback (bundled internals).
package castnotify

import android.graphics.Bitmap

interface BitmapCallback {
    fun zza(thumbnail: Bitmap?)
}
