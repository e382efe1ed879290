// Stand-in for the reCAPTCHA client (an anti-abuse service, not rebuilt): it only holds its site key.
package com.google.android.recaptcha

class RecaptchaTasksClient(val siteKey: String)
