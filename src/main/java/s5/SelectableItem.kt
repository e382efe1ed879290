package s5

/** An entry of a pick list: [title] is shown, [value] is what picking it selects. */
class SelectableItem(val title: String, val value: String)
