/*
 * Base for the sources below. Reads delegate to exchange.e_2. On an IOException, a read calls l()
 * on exchange.d, detaches the timeout and rethrows. Detaching moves exchange.c from 5 to 6.
 */
package app.network.http1

import Fa.g_2
import Fa.j_2
import Fa.x_2
import Fa.z_2
import Y3.a_2
import va.i_2
import java.io.IOException

abstract class AbstractSource(
  val exchange: a_2
): x_2 {

  var closed: Boolean = false
  val timeout = j_2((exchange.e_2 as g_2).b())

  override fun b(): z_2 = timeout

  override fun H(sink: Fa.e, byteCount: Long): Long {
    return try {
      (exchange.e_2 as g_2).H(sink, byteCount)
    } catch (e: IOException) {
      (exchange.d as i_2).l()
      detachTimeout()
      throw e
    }
  }

  fun detachTimeout() {
    // State 6 means the timeout is already detached; only state 5 may detach it.
    when {
      exchange.c == 6 -> return
      exchange.c != 5 -> throw IllegalStateException("state: ${exchange.c}")
    }
    // After this swap, timeout points at z_2.d, and a() and b() run on the old delegate.
    val oldDelegate = timeout.e
    timeout.e = z_2.d
    oldDelegate.a()
    oldDelegate.b()
    exchange.c = 6
  }
}
