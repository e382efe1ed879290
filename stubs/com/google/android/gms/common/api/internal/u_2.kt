// Stand-in: Play services' connection callbacks (obfuscated): connected, suspended, failed or finished.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import results.ConnectionOutcome

interface u_2 {
    fun B(bundle: Bundle?)

    fun T(cause: Int, flag: Boolean)

    fun z(result: ConnectionOutcome)
}
