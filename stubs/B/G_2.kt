// Stand-in for the expandable-recycler-view library's list model (ExpandableList; bundled under obfuscated
// names): the groups, one expanded flag per group in [c], and the mapping between adapter (flat)
// positions and group/child positions.
package B

import J7.a_2

/**
 * Copies the given groups into its own list, so later changes to the caller's list don't reach
 * this model, unlike the library's ExpandableList, which keeps the list it is given.
 */
class G_2(groups: List<a_2>) : AbstractList<a_2>() {
    /** The groups, in order. */
    @JvmField
    val b_2: ArrayList<a_2> = ArrayList(groups)

    /** The expanded flags, a BooleanArray with one entry per group. */
    @JvmField
    var c: Any? = BooleanArray(groups.size)

    /** A flat position resolved to its group and, for a child row, the child's index. */
    class Position(@JvmField val a: Int, val childIndex: Int, val flatPosition: Int) {
        val groupIndex: Int get() = a
        val isGroup: Boolean get() = childIndex == -1
    }

    override val size: Int get() = b_2.size

    override fun get(index: Int): a_2 = b_2[index]

    val groups: List<a_2> get() = b_2

    val items: MutableList<a_2> get() = b_2

    var selected: BooleanArray
        get() = c as BooleanArray
        set(value) { c = value }

    var payload: Any?
        get() = c
        set(value) { c = value }

    fun isExpanded(groupIndex: Int): Boolean = (c as BooleanArray)[groupIndex]

    /** Rows the group takes: its header, plus its items when expanded. */
    fun K(groupIndex: Int): Int =
        if (isExpanded(groupIndex)) b_2[groupIndex].items.size + 1 else 1

    fun visibleItemCount(): Int = b_2.indices.sumOf { K(it) }

    /** The group and child of a flat position. */
    fun I(flatPosition: Int): Position {
        var remaining = flatPosition
        for (i in b_2.indices) {
            val count = K(i)
            if (remaining == 0) return Position(i, -1, flatPosition)
            if (remaining < count) return Position(i, remaining - 1, flatPosition)
            remaining -= count
        }
        throw IllegalArgumentException("Unknown flat position $flatPosition")
    }

    /** The flat position of a group's header (0 for a group that isn't in the list). */
    fun E(group: a_2?): Int {
        val index = (b_2 as List<a_2?>).indexOf(group)
        var total = 0
        for (i in 0 until index) total += K(i)
        return total
    }

    fun getIndex(flatPosition: Int): Position = I(flatPosition)

    fun indexOfChildId(group: a_2?): Int = E(group)
}
