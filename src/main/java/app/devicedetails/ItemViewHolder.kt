/*
 * Looks up a row's title and icon views once at creation; a layout missing either id throws at
 * once.
 */
package app.devicedetails

import K7.BaseItemViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class ItemViewHolder(view: View) : BaseItemViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.item__title)!!

    val iconImage: ImageView = view.findViewById(R.id.item__item_icon)!!
}
