package v5

/** The same touch listener as [touch.SwipeTouchListener], under the name the remote picker imports. */
typealias SwipeTouchListener = touch.SwipeTouchListener
