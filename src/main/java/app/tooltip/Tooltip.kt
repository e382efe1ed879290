package app.tooltip

/** The device-info tooltip's balloon; one type with [V7.l_2]. */
typealias Tooltip = V7.l_2
