/*
 * Row item types; the placeholder and header are single objects, so every use is the same
 * instance.
 */
package ui.strip

/** An item of a [StripAdapter]; its class picks the row's layout. */
open class StripItem

class StripItemImageType(val imageUrl: Any?) : StripItem()

class StripItemLabelType(val label: CharSequence) : StripItem()

class StripItemImageAndLabelType(val label: CharSequence, val imageUrl: Any?) : StripItem()

object StripItemPlaceHolderType : StripItem()

object StripItemHeaderType : StripItem()
