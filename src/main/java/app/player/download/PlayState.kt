/*
 * The three states of a row's download/play button; their names are shown as its label.
 */
package app.player.download

enum class PlayState {
    DOWNLOAD,
    DOWNLOADING,
    PLAY
}
