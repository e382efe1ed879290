/*
 * A single accessor for the Context that a dispatcher's work needs.
 */
package b7

import android.content.Context

/** What a dispatcher runs its work against. */
interface DispatcherHost {
    fun getContext(): Context
}
