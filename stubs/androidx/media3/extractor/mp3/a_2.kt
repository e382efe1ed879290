// Stand-in: an obfuscated Remote Config lambda (case number) that ends a chain with an empty result.
package androidx.media3.extractor.mp3

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class a_2<T>(private val case: Int) : SuccessContinuation<T, Any?> {
    override fun then(result: T): Task<Any?> = Tasks.forResult(null)
}
