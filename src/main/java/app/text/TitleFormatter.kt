package app.text

import java.util.Locale

/** Formats section titles of the device details sheet. */
object TitleFormatter {
    /** The title in upper case, as the other section titles. */
    fun format(title: String): String = title.uppercase(Locale.ROOT)
}
