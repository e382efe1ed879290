// Stand-in: Play services' telemetry logging binder (bundled internals): zaa makes a request parcel, zad sends it.
package logging

import android.os.Parcel

open class LoggingService {
    val sent = ArrayList<Int>()

    fun zaa(): Parcel = Parcel.obtain()

    fun zad(code: Int, parcel: Parcel) {
        sent.add(code)
        parcel.recycle()
    }
}
