/*
 * Adapts a drawable entry to ImageItem, so the image list loads it by resource id.
 */
package listitems

import model.ImageItem

/** An entry of a picture list: [itemIdentifier] names it, [id] is its drawable. */
class ListItem(val itemIdentifier: String, val id: Int) : ImageItem {
    override val image: Any get() = id
}
