/*
 * Title and value row filled from service links; construction throws if txt_title or txt_value is
 * missing.
 */
package app.devicedetails

import android.view.View
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class TitleValueViewHolder(view: View) : K7.a_2(view) {
    val title: TextView = view.findViewById(R.id.txt_title)!!
    val value: TextView = view.findViewById(R.id.txt_value)!!
}
