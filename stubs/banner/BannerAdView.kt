// Stand-in for the ads SDK's banner view (ad services are not rebuilt): a plain placeholder that
// shows the word "Ad" and its unit id once loaded.
package banner

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class BannerAdView(context: Context) : TextView(context) {

    var adUnitId: String? = null

    var isLoaded = false
        private set

    fun loadAd() {
        // Unlike the ads SDK, no ad is fetched; a grey label is drawn.
        isLoaded = true
        text = "Ad · " + adUnitId
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
        minHeight = (50 * resources.displayMetrics.density).toInt()
    }
}
