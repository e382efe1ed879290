package app.remote.pages

/** The pages of the remote screen. */
enum class RemotePage { REMOTE, MEDIA }
