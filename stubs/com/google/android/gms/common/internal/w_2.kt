// Stand-in: Play services' telemetry data (obfuscated), written into a parcel.
package com.google.android.gms.common.internal

class w_2(@JvmField val a: Int)
