// Stand-in: the Cast SDK's media client result (bundled internals): a status and a case number.
package mediaclient

import com.google.android.gms.common.api.Status

class ClientResult(@JvmField val status: Status, @JvmField val case: Int)
