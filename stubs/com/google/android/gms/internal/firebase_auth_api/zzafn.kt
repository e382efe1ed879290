// Stand-in: the auth SDK's reCAPTCHA config reply (obfuscated); zza gives the site key path.
package com.google.android.gms.internal.firebase_auth_api

class zzafn(private val siteKeyPath: String?) {
    fun zza(): String? = siteKeyPath
}
