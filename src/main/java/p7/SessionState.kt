/*
 * Stored by name under curr_session_state_name, so renaming a constant loses the saved pick.
 */
package p7

/** The kind of remote a session runs; the ordinal picks the screen that opens for it. */
enum class SessionState {
    SMART,
    IR_BUILTIN,
    IR_INPUT
}
