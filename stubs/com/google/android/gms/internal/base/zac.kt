// Stand-in: Play services' parcel writer (obfuscated); zac writes a telemetry record into a parcel.
package com.google.android.gms.internal.base

import android.os.Parcel
import com.google.android.gms.common.internal.w_2

object zac {
    @JvmStatic
    fun zac(parcel: Parcel, data: w_2) {
        parcel.writeInt(1)
        parcel.writeInt(data.a)
    }
}
