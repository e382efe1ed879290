// Stand-ins for Play In-App Review's ReviewInfo and result receiver (Play Core is not served;
// bundled under obfuscated names), as app/firestore/auth/TaskResultHandler.kt uses them.
package L2

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

/** ReviewInfo: [a] the confirmation intent, [b] isNoOp. */
class b(@JvmField val a: Parcelable?, @JvmField val b: Boolean)

/** Completes [source] when the review dialog reports back. */
class c_2(handler: Handler, private val source: TaskCompletionSource<Void?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
