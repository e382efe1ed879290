// Stand-in for the expandable-recycler-view library's group row holder (GroupViewHolder; bundled under
// obfuscated names): a click on the row toggles its group.
package K7

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class b(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /** Told the row's adapter position when the row is clicked. */
    var onGroupClick: ((Int) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        onGroupClick?.invoke(bindingAdapterPosition)
    }

    open fun expand() {}

    open fun collapse() {}
}
