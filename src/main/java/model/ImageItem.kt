/*
 * Lets one image list show items whose picture sources differ in type.
 */
package model

/**
 * An entry of an image list (ui.dialog.ImageListAdapter): [image] is what Glide loads
 * (a URL, a drawable id, a Uri ...); null binds nothing.
 */
interface ImageItem {
    val image: Any?
}
