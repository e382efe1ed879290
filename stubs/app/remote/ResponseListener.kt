// Stand-in for the measurement SDK's network response listener (not served): the same callback as measurement.NetworkCallback.
package app.remote

typealias ResponseListener = measurement.NetworkCallback
