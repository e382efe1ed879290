/*
 * Each nonempty write goes to exchange.f as F(byteCount), CRLF, the bytes and CRLF. Close writes
 * the terminating "0\r\n\r\n" of chunked coding, detaches the timeout and sets exchange.c to 3.
 */
package app.network.http1

import Fa.f
import Fa.j_2
import Fa.v_2
import Fa.z_2
import Y3.a_2

class ChunkedSink(val exchange: a_2): v_2 {

  val timeout = j_2((exchange.f as f).b())
  var closed: Boolean = false

  override fun b(): z_2 = timeout

  @Synchronized
  override fun flush() {
    if (closed) {
      return
    }
    (exchange.f as f).flush()
  }

  override fun n(source: Fa.e, byteCount: Long) {
    if (closed) throw IllegalStateException("closed")
    // A zero-byte write produces no chunk, because a zero-size chunk would end the body.
    if (byteCount == 0L) {
      return
    }
    with(exchange.f as f) {
      F(byteCount)
      A("\r\n")
      n(source, byteCount)
      A("\r\n")
    }
  }

  @Synchronized
  override fun close() {
    if (closed) {
      return
    }
    closed = true
    (exchange.f as f).A("0\r\n\r\n")
    // Detach the timeout and move the exchange to state 3.
    val oldDelegate = timeout.e
    timeout.e = z_2.d
    oldDelegate.a()
    oldDelegate.b()
    exchange.c = 3
  }
}
