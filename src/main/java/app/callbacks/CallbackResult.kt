package app.callbacks

/** The outcome a result callback is handed. */
class CallbackResult
