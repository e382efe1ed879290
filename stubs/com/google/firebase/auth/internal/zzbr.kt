// Stand-in: the auth SDK's reCAPTCHA error (obfuscated).
package com.google.firebase.auth.internal

class zzbr(message: String) : com.google.firebase.FirebaseException(message)
