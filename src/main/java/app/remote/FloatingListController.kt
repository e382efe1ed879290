/*
 * One flag that list code reads and writes to track the restore.
 */
package app.remote

/** Owner of a floating list whose scroll position is restored once after it opens. */
interface FloatingListController {
    var isPositionRestored: Boolean
}
