// Stand-in: the ads SDK's image view for a native-ad asset (bundled internals).
package views

import android.content.Context
import android.widget.ImageView
import assets.AssetView
import imageloading.ImageHost

open class AssetImageView(context: Context) : ImageView(context), AssetView, ImageHost {
    override fun getCurrentImage(): Any? = drawable
}
