// Stand-in: an obfuscated library permission result (the permissions and their grant results).
package responses

class PermissionResult(@JvmField val permissions: Array<String>, @JvmField val grantResults: IntArray)
