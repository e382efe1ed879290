// Stand-in for the TV-control library's error notification runnable (not served).
package app.delegate

import errors.CommandError

class NotifyErrorTask(val source: TaggedDelegate, val error: CommandError, val kind: Int) : Runnable {
    override fun run() {
    }
}
