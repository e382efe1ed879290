// Stand-in for Firebase Storage's StorageTask (firebase-storage is not served; bundled under an
// obfuscated name), a Task: h = tryChangeState(states, userInitiated), so h([CANCELED, CANCELING], true) cancels.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task

abstract class c_2 : Task<Any?>() {
    /** The task's state; 256 is CANCELED. */
    var state: Int = 0
        private set

    /** Moves the task to the first of [states]; true when the state changed. */
    fun h(states: IntArray, userInitiated: Boolean): Boolean {
        // This moves to states[0] from any state and ignores userInitiated, whereas
        // StorageTask.tryChangeState takes only a transition that is valid from the current state.
        if (state == states[0]) return false
        state = states[0]
        return true
    }
}
