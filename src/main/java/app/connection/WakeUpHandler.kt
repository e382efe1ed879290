/*
 * After awaiting wake-up, moves to Connect only if the status is still WaitingForWakeUp; any other
 * status is left as it is and logged.
 */
package app.connection

class WakeUpHandler(private val viewModel: ConnectionViewModel) {
    suspend fun run() = viewModel.run {
        awaitWakeUp()
        if (status == ConnectionStatus.WaitingForWakeUp) {
            println("_wakeUp: connect after wakeup")
            setStatus(ConnectionStatus.Connect)
        } else {
            println("_wakeUp: status not continued as status changed to: $status")
        }
    }
}
