/*
 * Child row with a title and an icon; construction throws if txt_title or icon is missing.
 */
package app.devicedetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class ImageTextViewHolder(view: View) : K7.a_2(view) {
    val title: TextView = view.findViewById(R.id.txt_title)!!
    val icon: ImageView = view.findViewById(R.id.icon)!!
}
