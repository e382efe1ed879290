// Stand-in for Cast's media queue controller (not served): its session holders.
package media

class QueueController {
    @JvmField
    var sessionHolder: Holder? = null

    @JvmField
    var requestClient: Holder? = null

    class Holder(@JvmField val session: Any?)
}
