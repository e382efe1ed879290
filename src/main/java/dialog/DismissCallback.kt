package dialog

/** The dismiss callback, under the name the search screen uses. */
typealias DismissCallback = a9.DismissCallback
