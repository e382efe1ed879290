/*
 * Handles a picker's choice by kind. For kind 22 it stores the type in the captured reference, so
 * the caller can read the choice after this runs, and it starts the matching remote screen. Other
 * kinds do nothing.
 */
package app.common

import android.app.Activity
import android.content.Intent
import app.connection.ConnectionType
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import kotlin.jvm.internal.Ref

/**
 * The choice of a picker. Kind 22: the search screen's connection type; the choice is kept in
 * [choice] and its remote screen is opened (IR: the built-in IR remote, INPUT: the IR-input remote).
 */
class SelectionCallback(
    private val kind: Int,
    private val choice: Ref.ObjectRef<ConnectionType>,
    private val activity: Activity
) : (ConnectionType) -> Unit {
    override fun invoke(type: ConnectionType) {
        when (kind) {
            22 -> {
                choice.element = type
                // This when is used as a value, so it must cover every ConnectionType; a new enum
                // value will not compile until a screen is chosen for it.
                val screen = when (type) {
                    ConnectionType.IR -> OnlineContainerIRActivity::class.java
                    ConnectionType.INPUT -> OnlineContainerIRInputActivity::class.java
                }
                activity.startActivity(Intent(activity, screen))
            }
        }
    }
}
