package download

/** State of a download row: the same states as the play button's. */
typealias DownloadState = app.player.download.PlayState
