// Stand-in for the ads SDK's flag table (not served).
package com.google.android.gms.internal.ads

import gmsclient.ClientFlags

object zzbep {
    @JvmField
    val zzlx = ClientFlags.Flag(false)
}
