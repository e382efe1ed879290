package app.container

/** A screen with the container binding (top bar, content, dialog holder); one type with [Z6.BaseActivity]. */
typealias BaseContainerActivity = Z6.BaseActivity
