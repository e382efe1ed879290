// Stand-in: the Cast SDK's media channel result (bundled internals): a status and a case number.
package media

import com.google.android.gms.common.api.Status

class MediaChannelResult(@JvmField val status: Status, @JvmField val case: Int)
