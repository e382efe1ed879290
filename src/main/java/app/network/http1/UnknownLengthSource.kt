/*
 * Reads until the underlying source returns -1, detaches the timeout then, and makes later reads
 * return -1 without reading again.
 */
package app.network.http1

import Y3.a_2

class UnknownLengthSource(exchange: a_2) : AbstractSource(exchange) {
  var inputExhausted: Boolean = false

  override fun H(sink: Fa.e, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (inputExhausted) return -1
    val read = super.H(sink, byteCount)
    if (read == -1L) {
      inputExhausted = true
      detachTimeout()
      return -1
    }
    return read
  }

  override fun close() {
    if (closed) {
      return
    }
    // An exhausted source has already detached its timeout, so it is not detached a second time.
    if (!inputExhausted) {
      detachTimeout()
    }
    closed = true
  }

}
