// Stand-in name for the TV library's command error; one type with errors.RemoteError.
package app.service.command

typealias ServiceCommandError = errors.RemoteError
