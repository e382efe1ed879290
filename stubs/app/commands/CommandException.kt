// Stand-in name for the TV library's command error; one type with errors.CommandError.
package app.commands

typealias CommandException = errors.CommandError
