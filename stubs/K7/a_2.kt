// Stand-in for the expandable-recycler-view library's child row holder (ChildViewHolder; bundled under
// obfuscated names).
package K7

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class a_2(itemView: View) : RecyclerView.ViewHolder(itemView)
