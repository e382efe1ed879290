// Stand-in for the TV-control library's disconnect notification runnable (not served).
package runnables

import app.delegate.TaggedDelegate
import errors.CommandError

class ReleaseNotifyTask(val source: TaggedDelegate, val error: CommandError) : Runnable {
    override fun run() {
    }
}
