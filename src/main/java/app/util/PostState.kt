/*
 * Lets code outside a holder push a connection result onto that holder's LiveData.
 */
package app.util

import app.connection.ConnectionStateHolder
import connection.state.ConnectionResult

/** Posts [state] to the holder's observed connection state (from any thread). */
fun postState(holder: ConnectionStateHolder, state: ConnectionResult) {
    // postValue delivers on the main thread, and rapid posts may collapse into the last value.
    holder.connectionState.postValue(state)
}
