/*
 * Device-name input row; construction throws if the view lacks label.
 */
package app.devicedetails

import android.view.View
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class SingleTextViewHolder(view: View) : K7.a_2(view) {
    val label: TextView = view.findViewById(R.id.label)!!
}
