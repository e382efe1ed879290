// Stand-in for a kotlinx.coroutines completable job under an obfuscated name (not served so): S completes it.
package ba

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class s_2(@JvmField val job: CompletableJob = Job()) {
    /** Completes the job, exceptionally when [exception] is given. */
    fun S(exception: Exception?) {
        if (exception == null) job.complete() else job.completeExceptionally(exception)
    }
}
