// Stand-in for the expandable-recycler-view library's multi-type adapter (MultiTypeExpandableRecyclerViewAdapter;
// bundled under obfuscated names): groups with expandable child rows in one RecyclerView.
package H7

import B.G_2
import J7.a_2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class b(groups: List<a_2>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The list model. */
    @JvmField
    val a: G_2 = G_2(groups)

    val groups: G_2 get() = a

    val expandableList: G_2 get() = a

    /** Expands and collapses groups and tells the adapter which rows appeared or went. */
    inner class Controller {
        val c: G_2 get() = a
        val payload: Any? get() = a

        fun A(position: G_2.Position) {
            val index = position.a
            if (a.isExpanded(index)) return
            (a.c as BooleanArray)[index] = true
            val header = a.E(a.b_2[index])
            notifyItemChanged(header)
            val count = a.b_2[index].items.size
            if (count > 0) notifyItemRangeInserted(header + 1, count)
        }

        fun collapse(position: G_2.Position) {
            val index = position.a
            if (!a.isExpanded(index)) return
            val header = a.E(a.b_2[index])
            val count = a.b_2[index].items.size
            (a.c as BooleanArray)[index] = false
            notifyItemChanged(header)
            if (count > 0) notifyItemRangeRemoved(header + 1, count)
        }

        /**
         * Toggling here tells no group expand/collapse listener, whereas the library's adapter
         * reports each expanded or collapsed group to one when it is set.
         */
        fun toggle(flatPosition: Int) {
            val position = a.I(flatPosition)
            if (a.isExpanded(position.a)) collapse(position) else A(position)
        }
    }

    val expandController: Controller = Controller()

    val groupsManager: Controller get() = expandController

    /** Binds a child row: its holder, its group, its flat position and its index in the group. */
    abstract fun b(holder: K7.a_2, group: a_2, flatPosition: Int, childIndex: Int)

    /** Binds a group row. */
    abstract fun c(holder: K7.b, flatPosition: Int, group: a_2)

    abstract fun d(parent: ViewGroup, viewType: Int): K7.a_2

    abstract fun e(parent: ViewGroup, viewType: Int): K7.b

    /** Whether the view type is a child row's. */
    open fun f(viewType: Int): Boolean = viewType == CHILD_VIEW_TYPE

    /**
     * Any type that isn't a child's counts as a group here, so the exception in onCreateViewHolder
     * can't be reached; the library's isGroup accepts only GROUP_VIEW_TYPE.
     */
    open fun isGroup(viewType: Int): Boolean = !f(viewType)

    open fun getChildViewType(position: Int, group: a_2, childIndex: Int): Int = CHILD_VIEW_TYPE

    open fun getGroupViewType(position: Int, group: a_2): Int = GROUP_VIEW_TYPE

    fun a(group: a_2): Boolean = isGroupExpanded(group)

    fun isGroupExpanded(group: a_2): Boolean {
        val index = a.b_2.indexOf(group)
        return index >= 0 && a.isExpanded(index)
    }

    override fun getItemCount(): Int = a.visibleItemCount()

    override fun getItemViewType(position: Int): Int {
        val pos = a.I(position)
        val group = a.b_2[pos.a]
        return if (pos.isGroup) getGroupViewType(position, group)
        else getChildViewType(position, group, pos.childIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (f(viewType)) return d(parent, viewType)
        if (isGroup(viewType)) {
            val holder = e(parent, viewType)
            holder.onGroupClick = { flat -> if (flat != RecyclerView.NO_POSITION) expandController.toggle(flat) }
            return holder
        }
        throw IllegalArgumentException("viewType is not valid")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = a.I(position)
        val group = a.b_2[pos.a]
        if (pos.isGroup) {
            c(holder as K7.b, position, group)
            if (a.isExpanded(pos.a)) holder.expand() else holder.collapse()
        } else {
            b(holder as K7.a_2, group, position, pos.childIndex)
        }
    }

    companion object {
        const val CHILD_VIEW_TYPE = 1
        const val GROUP_VIEW_TYPE = 2
    }
}
