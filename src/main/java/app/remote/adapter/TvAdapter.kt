/*
 * A suspending contract for sending one named key to a device.
 */
package app.remote.adapter

import android.content.Context

/** A remote adapter that sends named keys to a device; the callback gets true when the key was sent. */
interface TvAdapter {
    suspend fun sendKey(ctx: Context, keyName: String, cb: (Boolean?) -> Unit)
}
