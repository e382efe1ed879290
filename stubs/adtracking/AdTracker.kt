// Stand-in: the ads SDK's timing tracker holder (obfuscated ads internals); tracker records elapsed times per event.
package adtracking

class AdTracker {
    @JvmField
    val tracker = Tracker()

    class Tracker {
        val times = ArrayList<Triple<Int, Long, String?>>()

        fun zzd(eventRecord: Int, elapsed: Long) {
            times.add(Triple(eventRecord, elapsed, null))
        }

        fun zze(eventRecord: Int, elapsed: Long, traceName: String?) {
            times.add(Triple(eventRecord, elapsed, traceName))
        }
    }
}
