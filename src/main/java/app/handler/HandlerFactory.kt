/*
 * Builds Handlers on a given Looper that prefer asynchronous messages, and keeps one wrapped
 * around the main looper.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Any exception while building yields null rather than failing initialization of this value.
 */
internal val mainHandlerWrapper: HandlerWrapper? = runCatching {
    HandlerWrapper(createMainHandler(looper = Looper.getMainLooper()))
}.getOrNull()

@Volatile private var choreographer: Choreographer? = null

fun createMainHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // API 28 and later have the static Handler.createAsync, reached by reflection and invoked
        // with a null receiver.
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        // before API 28 try the (Looper, Callback, Boolean) constructor, else fall back to a plain handler
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
