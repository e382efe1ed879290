package app.container

/** The container screen a callback works for; one type with [Z6.BaseActivity]. */
typealias ContainerHost = Z6.BaseActivity
