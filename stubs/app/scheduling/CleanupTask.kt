// Stand-in for OkHttp's named cleanup task (internal).
package app.scheduling

class CleanupTask(val pool: Any?, val name: String)
