/*
 * Looks up resource strings with a Context passed in by the caller instead of holding one.
 */
package text

import android.content.Context
import androidx.annotation.StringRes

object LocalizedStrings {
    /** The string [id] in the context's current locale. */
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
