// Stand-in: Firebase's direct executor (bundled internals): runs each task on the calling thread.
package concurrent

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
}
