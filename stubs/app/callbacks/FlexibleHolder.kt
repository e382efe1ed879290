// Stand-in for the sign-in library's preference storage (not served): its preferences and lock.
package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class FlexibleHolder private constructor(@JvmField val prefs: SharedPreferences) {
    @JvmField
    val lock: Lock = ReentrantLock()

    fun load(): FlexibleHolder = this

    fun trim(): FlexibleHolder = this

    companion object {
        @JvmStatic
        fun create(context: Context): FlexibleHolder =
            FlexibleHolder(context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE))
    }
}
