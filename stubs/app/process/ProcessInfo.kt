// Stand-in: the sessions SDK's process details (bundled internals, obfuscated home).
package app.process

data class ProcessInfo(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isCurrentProcess: Boolean
)
