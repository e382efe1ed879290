/*
 * Wraps finishing the form activity in a Runnable so it can be queued as a completion step.
 */
package app.form

import com.bravovik.SkyRemoteUK.form.FormActivity

/** Runs when the form's content has faded out: the form screen closes. */
class FormCallback(private val activity: FormActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}
