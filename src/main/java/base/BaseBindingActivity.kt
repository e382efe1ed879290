/*
 * Aliases the base activity and adds shortcuts to its container binding.
 */
package base

import android.view.ViewGroup
import Z6.ContainerBinding

/** The activity that hosts the smart screens: the screens' base activity. */
typealias BaseBindingActivity = Z6.BaseActivity

/**
 * container resolves to this binding's dialogHolder, which may be null.
 */
fun BaseBindingActivity.requireBinding(): ContainerBinding = containerBinding()

/** Where overlays such as the device picker go: the dialog holder. */
val ContainerBinding.container: ViewGroup?
    get() = dialogHolder
