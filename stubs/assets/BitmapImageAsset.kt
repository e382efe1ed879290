// Stand-in: the ads SDK's native-ad image asset backed by a bitmap (bundled internals).
package assets

import android.graphics.Bitmap

class BitmapImageAsset(@JvmField val bitmap: Bitmap?) : ImageAsset
