package app.settings

/** The network state, under the name the service list reads it by. */
typealias AppSettings = app.state.AppState
