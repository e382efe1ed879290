// Stand-in for a Play services / Firebase internal continuation (kind 23) over client options.
package app.client

import java.util.concurrent.Callable

class ClientOptionsAction(val options: ClientOptions, val kind: Int) : Callable<Any?> {
    override fun call(): Any? = options
}
