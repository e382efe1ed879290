package app.player

/** The binding of a player screen. */
typealias PlayerBinding = volumeview.VolumeView.Binding
