package events

import app.remote.connect.UiState
import app.util.postState
import connection.state.ConnectionResult

/** Posts [result] to [holder]'s connection state (the same posting as [postState]). */
fun executeDividend(holder: UiState, result: ConnectionResult) {
    postState(holder, result)
}
