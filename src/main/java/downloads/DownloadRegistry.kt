/*
 * One shared HashMap; putting the same item again replaces its earlier task.
 */
package downloads

/** The running storage downloads, by item. */
object DownloadRegistry {
    val tasks: MutableMap<Any, com.google.firebase.storage.c_2> = HashMap()
}
