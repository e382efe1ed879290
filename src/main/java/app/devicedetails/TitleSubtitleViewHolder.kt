/*
 * Title and subtitle child row; construction throws if txt_title or txt_subtitle is missing.
 */
package app.devicedetails

import android.view.View
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class TitleSubtitleViewHolder(view: View) : K7.a_2(view) {
    val title: TextView = view.findViewById(R.id.txt_title)!!
    val subtitle: TextView = view.findViewById(R.id.txt_subtitle)!!
}
