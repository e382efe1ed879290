package app.databinding

/** The binding of a bottom dialog with a content panel. */
typealias DialogContentBinding = bindings.BottomChoiceListDialogBinding
