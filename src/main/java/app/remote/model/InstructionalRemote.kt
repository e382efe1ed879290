/*
 * Lets a remote expose the ordered key views that its instructions walk through.
 */
package app.remote.model

import android.view.View

/** A remote that can present instructions for its keys. */
interface InstructionalRemote {
    /**
     * Null means the remote has nothing to present.
     */
    fun instructions(): RemoteInstructions?
}

/** The instructions of a remote: the key views they explain, in order. */
class RemoteInstructions(private val buttons: List<View>) {
    fun buttons(): List<View> = buttons
}
