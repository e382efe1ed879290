/*
 * Drives a device-details list made of group rows and child rows, where both kinds are J7.a_2
 * data. The d and e overrides turn view types into child and group holders, and b and c fill them.
 * Each child's view type comes from its itemType, and 999 is used when it has none. b tags every
 * child row as "groupId|*|itemId", which parseTag splits back into its two ids. replaceItem swaps
 * one item in the data and refreshes its row.
 */
package app.devicedetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.addtomodulesssss.views.iOSSwitchView

class DeviceDetailsAdapter(initialGroups: List<J7.a_2>) : H7.b(initialGroups) {

    /**
     * Index of the first group whose id is "system_components", or -1 when none matches; it is
     * computed once in init, so later changes to groups do not move it.
     */
    val systemGroupIndex: Int
    var selectedPosition: Int = 0
    /**
     * Read each time an input row is bound in b, so rows bound while this is null keep a null host
     * until they are bound again.
     */
    var host: DeviceDetailsHost? = null
    /**
     * One instance is attached to every child row built in d.
     */
    val clickListener = TagClickHandler(this, 0)
    /**
     * Attached only to title-value rows (35) and title-subtitle-with-icon rows (34) in d.
     */
    val longClickListener = TagLongClickHandler(this)

    init {
        systemGroupIndex = groups.indexOfFirst {
            (it as? DeviceDetailsItem)?.uniqueId == "system_components"
        }
    }

    /**
     * Casting the child to DeviceDetailsItem throws if it is another class. Each holder writes its
     * views only when the item is the class it expects, and otherwise leaves them unchanged. Every
     * row then gets its tag: group "network" with item "ip" gives "network|*|ip", and a group that
     * is not a DeviceDetailsItem gives "default|*|ip" and prints a warning.
     */
    override fun b(
        holder: K7.a_2,
        group: J7.a_2,
        groupPosition: Int,
        childPosition: Int
    ) {
        val items = group.items
        val item = items[childPosition] as DeviceDetailsItem
        when (holder) {
            is TitleSubtitleViewHolder -> {
                if (item is TextItem) {
                    holder.title.text = item.itemTitle
                    holder.subtitle.text = item.value
                }
            }

            is TitleValueViewHolder -> {
                if (item is ServiceLinkItem) {
                    holder.title.text = item.itemTitle
                    holder.value.text = item.url
                }

            }

            is ImageTextViewHolder -> {
                if (item is DeviceDetailsImageViewItem) {
                    holder.title.text = item.itemTitle
                    Glide.with(holder.itemView.context)
                        .load(item.drawableResId)
                        .into(holder.icon)
                }
            }

            is SingleTextViewHolder -> {
                // A new focus listener replaces the previous one on every bind and keeps whatever
                // host held at that moment.
                if (item is DeviceDetailsInputItem) {
                    val name = item.deviceName
                    holder.label.text = name
                    // Attach focus listener
                    holder.label.onFocusChangeListener =
                        EditTextFocusListener(host, item)
                    holder.label.setOnEditorActionListener(InputEditorActionListener())

                }
            }

            is TitleSubtitleWithIconViewHolder -> {
                if (item is ServiceTextItem) {
                    holder.title.text = item.itemTitle
                    holder.subtitle.text = item.value
                }
            }

            is BoolToggleViewHolder -> {

            }
        }

        // tag it so the clickListener can catch it
        holder.itemView.tag =
            "${(group as? DeviceDetailsItem)?.uniqueId ?: run {
                println("Warning: the group ${group.title} doesn't have an id! You'll have some issues with the onclicks!")
                "default"
            }}|*|${item.uniqueId}"
    }

    /**
     * ItemViewHolder rows need a CollapsibleGroupItem and HeaderViewHolder rows need a
     * SectionGroup, and either cast throws for any other group. EmptyGroupViewHolder rows are left
     * as inflated.
     */
    override fun c(
        holder: K7.b,
        groupPosition: Int,
        group: J7.a_2
    ) {
        when (holder) {
            is ItemViewHolder -> {
                val item = group as CollapsibleGroupItem
                holder.titleText.text = group.title

                // Set the icon rotation by the expanded state
                val isExpanded = a(group)
                // When a(group) is true the icon stays at 0 degrees, and when it is false the icon
                // turns to 270.
                val rotation = if (isExpanded) 0f else 270f
                holder.iconImage.rotation = rotation

            }

            is HeaderViewHolder -> {

                val item2 = group as SectionGroup
                holder.header.text = group.title
                // headers get no click callback
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Any view type not listed below throws, and the accepted set matches exactly the types for
     * which f returns true.
     */
    override fun d(parent: ViewGroup, viewType: Int): K7.a_2 {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {

            33 -> {
                inflater.inflate(
                    R.layout.item_child_title_subtitle,
                    parent,
                    false
                ).let { TitleSubtitleViewHolder(it) }
            }

            35 -> {
                inflater.inflate(
                    R.layout.item_child_title_value,
                    parent,
                    false
                ).let { TitleValueViewHolder(it) }.also {
                    it.itemView.setOnLongClickListener(longClickListener)
                }
            }

            34 -> {
                inflater.inflate(
                    R.layout.item_child_title_subtitle_with_icon,
                    parent,
                    false
                ).let { TitleSubtitleWithIconViewHolder(it) }.also {
                    it.itemView.setOnLongClickListener(longClickListener)
                }
            }

            32 -> {
                inflater.inflate(R.layout.item_child_single_text_view, parent, false)
                    .let { SingleTextViewHolder(it) }
            }

            36 -> {
                inflater.inflate(
                    R.layout.item_child_image_text_display,
                    parent,
                    false
                ).let { ImageTextViewHolder(it) }
            }

            39 -> {
                inflater.inflate(R.layout.item_child_bool_toggle, parent, false)
                    .let { BoolToggleViewHolder(it) }.also {
                        // the toggle's views are only looked up here, not bound
                        val title: TextView = it.itemView.findViewById(R.id.txt_title)!!
                        val switchStatus: TextView = it.itemView.findViewById(R.id.txt_value)!!
                        val toggleSwitch: iOSSwitchView = it.itemView.findViewById(R.id.switch_toggle)!!
                    }
            }

            999 -> inflater.inflate(
                R.layout.item_child_generic_view,
                parent,
                false
            ).let { GenericViewHolder(it) }

            else -> throw IllegalArgumentException("Invalid child view type")
        }
        // Every child holder gets the shared click listener, including the generic one, while
        // group rows from e get none.
        layout.itemView.setOnClickListener(clickListener)
        return layout
    }

    /**
     * Builds rows for 37, 38 and 1000, the group types that f rejects, and throws for any other
     * type.
     */
    override fun e(parent: ViewGroup, viewType: Int): K7.b {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            37 -> {
                inflater.inflate(
                    R.layout.item_group_collapse_dialog,
                    parent,
                    false
                ).let { ItemViewHolder(it) }
            }

            38 -> {
                inflater.inflate(
                    R.layout.item_header_single_text_view,
                    parent,
                    false
                )
                    .let { HeaderViewHolder(it) }
            }

            1000 -> {
                inflater.inflate(
                    R.layout.item_group_empty_placeholder,
                    parent,
                    false
                ).let { EmptyGroupViewHolder(it) }
            }

            else -> throw IllegalArgumentException("Invalid group view type")
        }
    }

    /**
     * An item with a null itemType falls back to 999, the generic row, and a child that is not a
     * DeviceDetailsItem makes the cast throw.
     */
    override fun getChildViewType(position: Int, group: J7.a_2, childIndex: Int): Int =
        (group.items[childIndex] as DeviceDetailsItem).itemType?.viewType ?: 999

    // Section groups have no item type of their own and show a header (38).
    override fun getGroupViewType(position: Int, group: J7.a_2): Int =
        (group as DeviceDetailsItem).itemType?.viewType ?: 38

    override fun f(viewType: Int): Boolean {
        // Return true for all child-specific view types
        return when (viewType) {
            33, 35, 36, 32, 34, 999, 39 -> true
            else -> false
        }
    }

    /**
     * Groups are scanned in order, and only the first item whose uniqueId matches byItem's is
     * replaced; if no group holds that id, nothing changes. The position notified is itemIndex + 1
     * plus a.K(i) summed over the earlier groups. For example, with values 3 and 4 for groups 0
     * and 1 and the item at index 2 of group 2, the position is 2 + 1 + 7 = 10.
     */
    fun replaceItem(byItem: DeviceDetailsItem) {
        val group = groups.find { groupX ->

            // find the first instance
            val groupIndex = groups.indexOf(groupX)

            val itemIndex = groupX.items.indexOfFirst {
                (it as? DeviceDetailsItem)?.uniqueId == byItem.uniqueId
            }.takeIf {
                // -1 means this group lacks the id, so the lambda returns false and find moves on
                // to the next group.
                it != -1
            } ?: return@find false

            // replace the item in the data structure
            groupX.items[itemIndex] = byItem

            // now replace the item at the actual index
            var actualIndex = 0
            for (i in 0 until groupIndex) {
                actualIndex += a.K(i)
            }
            notifyItemChanged((itemIndex + 1) + actualIndex)

            true
        }
    }

    companion object {
        /**
         * Splits a view tag of the form "groupId|*|itemId" into its two ids.
         */
        fun parseTag(view: View): Pair<String, String>? {
            val tag = view.tag as? String ?: return null
            val list = tag.split("|*|")
            // An id that itself contains "|*|" splits into more than two parts and ends in the
            // warning below.
            if (list.size == 2) {
                return Pair(list[0], list[1])
            }
            println("Tag format is incorrect. Tag: $tag")
            return null
        }
    }
}
