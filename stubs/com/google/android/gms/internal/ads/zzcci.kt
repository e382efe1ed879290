// Stand-in for the ads SDK's executors (not served): runs tasks on the calling thread.
package com.google.android.gms.internal.ads

import java.util.concurrent.Executor

object zzcci {
    @JvmField
    val zze: Executor = Executor { it.run() }
}
