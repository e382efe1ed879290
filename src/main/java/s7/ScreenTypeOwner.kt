/*
 * Implemented by screens, so callers can ask which ScreenType they are.
 */
package s7

interface ScreenTypeOwner {
    fun getScreenType(): ScreenType
}
