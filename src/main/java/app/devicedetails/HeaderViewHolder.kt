/*
 * Header row holder; construction throws if the view lacks txt_title.
 */
package app.devicedetails

import android.view.View
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class HeaderViewHolder(view: View) : K7.b(view) {
    val header: TextView = view.findViewById(R.id.txt_title)!!
}
