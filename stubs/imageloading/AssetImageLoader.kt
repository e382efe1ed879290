// Stand-in: the ads SDK's image loader interface (bundled internals).
package imageloading

import android.widget.ImageView
import assets.ImageAsset

interface AssetImageLoader {
    fun loadAssetIntoImage(imageView: ImageView, asset: ImageAsset)
}
