/*
 * Backs a RecyclerView of selectable entries. addItem inserts entries and keeps selectedPosition
 * on the same entry. Binding shows each entry's title and marks only the row at selectedPosition
 * as selected. Rows are created through the supplied inflater function, not attached to their
 * parent.
 */
package J5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.remote.FloatingListController
import com.bravovik.SkyRemoteUK.databinding.ExternalTvListItemNewBinding
import s5.SelectableItem

/** The floating pick list of the external-TV screen; the selected entry is shown selected. */
class FloatingItemsAdapter(
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> ExternalTvListItemNewBinding,
    private val list: RecyclerView
) : RecyclerView.Adapter<FloatingItemsAdapter.Holder>(), ui.list.FloatingListAdapter {

    class Holder(val binding: ExternalTvListItemNewBinding) : RecyclerView.ViewHolder(binding.root)

    var listener: FloatingListController? = null
    val items = ArrayList<SelectableItem>()
    override var selectedPosition: Int = RecyclerView.NO_POSITION

    /** Adds [item], at [position] when given, else at the end; [selected] marks it selected. */
    fun addItem(item: SelectableItem, selected: Boolean, position: Int?) {
        // An index outside 0..size makes ArrayList.add throw IndexOutOfBoundsException.
        val index = position ?: items.size
        items.add(index, item)
        // An insert at or before the selected entry shifts the selection down one: with the
        // selection at 2, inserting at 1 moves it to 3, and inserting at 3 leaves it at 2. With no
        // selection (-1), nothing shifts.
        if (selected) selectedPosition = index
        else if (selectedPosition >= index) selectedPosition++
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.itemText.text = items[position].title
        holder.itemView.isSelected = position == selectedPosition
    }
}
