// Stand-in for the TV-control library's app-launcher service (not served): the launcher names it probes.
package app.delegate

open class LauncherDevice : CapableDevice() {
    companion object {
        @JvmField
        val launcherNames: MutableList<String> = ArrayList()
    }
}
