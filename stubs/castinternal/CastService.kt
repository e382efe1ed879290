// Stand-in for Cast's service proxy (not served): obtains a parcel and sends it with a code; the sent calls are kept.
package castinternal

import android.os.Parcel

class CastService {
    val sent = mutableListOf<Int>()

    fun zza(): Parcel = Parcel.obtain()

    fun zzd(code: Int, parcel: Parcel) {
        sent.add(code)
        parcel.recycle()
    }
}
