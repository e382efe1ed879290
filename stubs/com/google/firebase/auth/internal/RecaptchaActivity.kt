// Stand-in for Firebase Auth's reCAPTCHA activity (not served): only its static state field.
package com.google.firebase.auth.internal

class RecaptchaActivity {
    companion object {
        @JvmField
        var c: Any? = null
    }
}
