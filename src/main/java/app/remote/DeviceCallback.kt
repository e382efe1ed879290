/*
 * Reports a smart TV command's outcome as either a result or a CommandException.
 */
package app.remote

import app.commands.CommandException

/** The answer to a command sent to a smart TV. */
interface DeviceCallback {
    fun onSuccess(result: Any?)
    fun onFailure(error: CommandException)
}
