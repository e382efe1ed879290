/*
 * Gives one writable LiveData of connection results that holders both observe and post to.
 */
package app.connection

import androidx.lifecycle.MutableLiveData
import connection.state.ConnectionResult

/** Holds the connection state that a screen observes. */
interface ConnectionStateHolder {
    val connectionState: MutableLiveData<ConnectionResult>
}
