package com.bumptech.glide

/**
 * The app's preferences entry point and the base class of its events.
 */
open class c_2 {

    companion object {
        /** The preferences store. */
        @JvmStatic
        fun q(): AppPreferences = AppPreferences.getInstance()

        /** Loads the stored state at start-up. */
        @JvmStatic
        fun r() {
            q()
        }
    }
}
