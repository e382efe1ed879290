// Stand-in for the measurement SDK's log level (not served).
package com.google.android.gms.internal.measurement

enum class zzs { DEBUG, ERROR, INFO, VERBOSE, WARN }
