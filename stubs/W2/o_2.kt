// Stand-in for an R8-merged logging utility of the bundled Firebase libraries (obfuscated name):
// u = datatransport's Logging.getTag, r = Firestore's Logger.doLog (1 debug, 2 warn).
package W2

import android.util.Log

object o_2 {
    @JvmStatic
    fun u(tag: String): String = "TRuntime.$tag"

    @JvmStatic
    fun r(level: Int, tag: String, format: String, vararg args: Any?) {
        val message = String.format(format, *args)
        // Logs level 1 every time; Firestore's own logger drops debug messages unless debug
        // logging is turned on.
        if (level >= 2) Log.w("Firestore", "($tag): $message") else Log.d("Firestore", "($tag): $message")
    }

    /** kotlin-reflect's VersionRequirementTable.create: the table of a proto's requirement list. */
    @JvmStatic
    fun f(requirements: Any?): List<Any?> = (requirements as? List<*>)?.toList() ?: emptyList()
}
