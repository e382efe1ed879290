// Stand-in for Cast's parcel helpers (not served): writes a binder-carrying callback into a parcel.
package com.google.android.gms.internal.cast

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

object zzc {
    @JvmStatic
    fun zze(parcel: Parcel, callback: Any?) {
        parcel.writeStrongBinder((callback as? IInterface)?.asBinder() ?: callback as? IBinder)
    }
}
