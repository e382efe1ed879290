// Stand-in: the Cast SDK's queue item data (bundled internals): media, start time, duration and preload time.
package media

import com.google.android.gms.cast.MediaInfo
import org.json.JSONObject

class LoadRequestData(
    @JvmField val media: MediaInfo?,
    @JvmField val itemId: Int,
    @JvmField val autoplay: Boolean,
    @JvmField val startTime: Double,
    @JvmField val playbackDuration: Double,
    @JvmField val preloadTime: Double,
    @JvmField val activeTrackIds: LongArray?,
    @JvmField val customData: JSONObject?
) {
    /**
     * Keeps only contentId from media and always leaves activeTrackIds null, whereas the Cast SDK
     * reads both.
     */
    constructor(json: JSONObject) : this(
        json.optJSONObject("media")?.let { MediaInfo(it.optString("contentId")) },
        json.optInt("itemId", 0),
        json.optBoolean("autoplay", true),
        json.optDouble("startTime", Double.NaN),
        json.optDouble("playbackDuration", Double.POSITIVE_INFINITY),
        json.optDouble("preloadTime", 0.0),
        null,
        json.optJSONObject("customData")
    )
}
