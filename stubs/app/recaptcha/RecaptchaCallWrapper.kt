// Stand-in for Firebase Auth's reCAPTCHA call wrapper (internal): runs the call with a token.
package app.recaptcha

class RecaptchaCallWrapper(private val call: (String?) -> Any?) {
    fun withToken(token: String?): Any? = call(token)
}
