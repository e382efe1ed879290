/*
 * Reads at most bytesRemaining bytes across all calls and returns -1 once the count reaches zero.
 * The timeout is detached at that point, or at construction when the body is empty.
 */
package app.network.http1

import Y3.a_2
import va.i_2
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(
  exchange: a_2,
  var bytesRemaining: Long
) : AbstractSource(exchange) {
  init {
    if (bytesRemaining == 0L) {
      detachTimeout()
    }
  }

  override fun H(sink: Fa.e, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (bytesRemaining == 0L) {
      return -1
    }
    val read = super.H(sink, minOf(bytesRemaining, byteCount))
    // Reaching end of input before the count is used up is a protocol error.
    if (read == -1L) {
      (exchange.d as i_2).l()
      val e = ProtocolException("unexpected end of stream")
      detachTimeout()
      throw e
    }
    bytesRemaining -= read
    if (bytesRemaining == 0L) {
      detachTimeout()
    }
    return read
  }

  override fun close() {
    if (closed) {
      return
    }
    // Closing before the count is used up first calls sa.b.h with this source. Only when that
    // returns false does it call l() on exchange.d and detach the timeout.
    if (bytesRemaining != 0L && !sa.b.h(
        this,
        TimeUnit.MILLISECONDS
      )
    ) {
      (exchange.d as i_2).l()
      detachTimeout()
    }
    closed = true
  }
}
