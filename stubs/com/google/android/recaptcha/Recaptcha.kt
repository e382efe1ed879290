// Stand-in for the reCAPTCHA entry point (an anti-abuse service, not rebuilt): it hands out a client for a site key.
package com.google.android.recaptcha

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    /**
     * The returned task has already succeeded and cannot fail, unlike the reCAPTCHA SDK's, which
     * sets up its client over the network.
     */
    @JvmStatic
    fun getTasksClient(application: Application, siteKey: String): Task<RecaptchaTasksClient> =
        Tasks.forResult(RecaptchaTasksClient(siteKey))
}
