package ui.anim

/** The search screen's fades, under the name the refresh updater uses. */
typealias ViewAnimations = animations.ViewAnimations
