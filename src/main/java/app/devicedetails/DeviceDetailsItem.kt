package app.devicedetails

import android.os.Parcelable

/**
 * One entry of the device details list: a group (SectionGroup, CollapsibleGroupItem, FooterItem) or a
 * row inside a group. Rows of the input and image kinds name their kind and action [type] and
 * [systemType]; the others [itemType] and [actionType]; each name reads the other.
 */
interface DeviceDetailsItem : Parcelable {
    val uniqueId: String
    val type: ItemType? get() = null
    val itemType: ItemType? get() = type
    val systemType: ActionType? get() = null
    val actionType: ActionType? get() = systemType
    val interceptOnClick: Boolean get() = false
    val itemTitle: String? get() = null

    val isCollapsible: Boolean get() = false
    val collapseType: CollapseType? get() = null
    fun getHeaderAction(): HeaderAction? = null

    /** The group's key, its id (e.g. "actions_group"). */
    fun groupKey(): String? = uniqueId

    /** The kind of detail the entry shows (e.g. the IP row). */
    fun itemType(): DetailsItemType? = actionType
}

typealias DeviceDetailItem = DeviceDetailsItem
typealias DetailsItem = DeviceDetailsItem
typealias DetailsGroup = DeviceDetailsItem

/** The kind of an entry, with the adapter view type of its row. */
enum class ItemType(val viewType: Int) {
    INPUT(32), TEXT(33), SERVICE_TEXT(34), SERVICE_LINK(35), IV(36), COLLAPSIBLE_GROUP(37),
    FORGET_DEVICE(999), FOOTER(1000)
}

/** The action behind an entry; the click handler dispatches on the ordinal. */
enum class ActionType { CONNECT, DISCONNECT, HELP, AVATAR, FORGET, INPUT, LINK, IP }

typealias SystemType = ActionType
typealias DetailsItemType = ActionType

enum class CollapseType { COLLAPSIBLE_GROUP, NON_COLLAPSIBLE_GROUP }

/** An action offered in a group's header. */
interface HeaderAction
