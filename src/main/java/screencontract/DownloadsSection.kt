/*
 * Gives callers the download list adapter of a screen section.
 */
package screencontract

import downloadlist.DownloadListAdapter

/** The part of a screen that lists downloads. */
interface DownloadsSection {
    val adapter: DownloadListAdapter
}
