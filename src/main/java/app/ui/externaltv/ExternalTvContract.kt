/*
 * Hooks that a host uses to query and notify a TV remote screen.
 */
package app.ui.externaltv

import tv.TvType

/** What a remote screen for a TV offers to its host. */
interface ExternalTvContract {
    fun getTvType(): TvType
    fun isInteractive(): Boolean
    fun onTvChanged()
    fun onSelectionCleared()
}
