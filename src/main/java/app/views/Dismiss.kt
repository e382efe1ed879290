package app.views

import ui.dialog2.AnimatedDialogView

/** Dismisses the dialog with its exit animation. */
fun AnimatedDialogView.dismiss() = dismiss(true, null)
