// Stand-in name for the TV library's command response listener; one type with callbacks.ResultCallback.
package app.service.command

typealias ResponseListener = callbacks.ResultCallback
