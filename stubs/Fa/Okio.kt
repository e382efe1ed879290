// Stand-in for Okio's Source/Sink/Timeout/Buffer types, which OkHttp's HTTP/1 body streams
// (app/network/http1, library code bundled under obfuscated names) use; called members only.
package Fa

import java.io.Closeable
import java.io.Flushable

/** okio.Source: H = read, b = timeout. */
interface x_2 : Closeable {
    fun H(sink: e, byteCount: Long): Long
    fun b(): z_2
}

/** okio.Sink: n = write, b = timeout. */
interface v_2 : Closeable, Flushable {
    fun n(source: e, byteCount: Long)
    fun b(): z_2
}

/** okio.BufferedSource. */
interface g_2 : x_2

/** okio.BufferedSink: F = writeHexadecimalUnsignedLong, A = writeUtf8. */
interface f : v_2 {
    fun F(v: Long): f
    fun A(string: String): f
}

/** okio.Buffer. */
class e

/** okio.Timeout: a = clearDeadline, b = clearTimeout; [d] is the timeout that never expires. */
open class z_2 {
    var hasDeadline = false
    var timeoutNanos = 0L

    open fun a(): z_2 {
        hasDeadline = false
        return this
    }

    open fun b(): z_2 {
        timeoutNanos = 0L
        return this
    }

    companion object {
        @JvmField
        val d: z_2 = z_2()
    }
}

/** okio.ForwardingTimeout: forwards to its delegate [e]. */
class j_2(@JvmField var e: z_2) : z_2() {
    override fun a(): z_2 = e.a()
    override fun b(): z_2 = e.b()
}
