// Stand-in for the measurement SDK's service (not served); a holds its scion, or null before start.
package com.google.android.gms.measurement.internal

class AppMeasurementDynamiteService {
    @JvmField
    var a: app.remote.o0_2? = null
}
