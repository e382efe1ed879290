// Stand-in for kotlinx-coroutines-android's HandlerContext (Kotlin-internal in the real library),
// which app/handler/HandlerFactory.kt (library code) builds around the main handler.
package app.handler

import android.os.Handler

/**
 * Only holds the handler, whereas HandlerContext dispatches work through it.
 */
class HandlerWrapper(val handler: Handler)
