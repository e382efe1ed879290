/*
 * Describes entries of the device details list. Each item has a unique id and optional kind,
 * action, title and collapse settings, all defaulting to null or false, so a type overrides only
 * what it uses; ItemType ties a kind to the adapter's view type.
 */
package app.devicedetails

import android.os.Parcelable

/**
 * One entry of the device details list: a group (SectionGroup, CollapsibleGroupItem, FooterItem) or a
 * row inside a group, with its kind [itemType] and action [actionType].
 */
interface DeviceDetailsItem : Parcelable {
    /**
     * The one member without a default, so every item must supply it.
     */
    val uniqueId: String
    val itemType: ItemType? get() = null
    val actionType: ActionType? get() = null
    val interceptOnClick: Boolean get() = false
    val itemTitle: String? get() = null

    val isCollapsible: Boolean get() = false
    val collapseType: CollapseType? get() = null
    fun getHeaderAction(): HeaderAction? = null
}

/** The kind of an entry, with the adapter view type of its row. */
enum class ItemType(val viewType: Int) {
    /**
     * FORGET_DEVICE and FOOTER reuse 999 and 1000, the same view types as GenericViewHolder and
     * EmptyGroupViewHolder.
     */
    INPUT(32), TEXT(33), SERVICE_TEXT(34), SERVICE_LINK(35), IV(36), COLLAPSIBLE_GROUP(37),
    FORGET_DEVICE(999), FOOTER(1000)
}

/** The action behind an entry; the click handler dispatches on the ordinal. */
enum class ActionType { CONNECT, DISCONNECT, HELP, AVATAR, FORGET, INPUT, LINK, IP }

/**
 * Reported through collapseType, which is null by default for entries that are not groups.
 */
enum class CollapseType { COLLAPSIBLE_GROUP, NON_COLLAPSIBLE_GROUP }

/** An action offered in a group's header. */
interface HeaderAction
