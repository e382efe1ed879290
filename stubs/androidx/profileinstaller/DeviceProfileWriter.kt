// Stand-in for profileinstaller's DeviceProfileWriter (not on the class path): a = the diagnostic
// result dispatch that discovery/service/DispatchRunnable.java (library code) runs.
package androidx.profileinstaller

class DeviceProfileWriter(val diagnostics: ((Int, Any?) -> Unit)?) {
    companion object {
        @JvmStatic
        fun a(writer: DeviceProfileWriter, code: Int, data: Any?) {
            writer.diagnostics?.invoke(code, data)
        }
    }
}
