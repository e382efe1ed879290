/*
 * Tracks which fragment owns a screen's view and whether that view is live, so callbacks can check
 * a binding before they touch it.
 */
package navigation

import androidx.fragment.app.Fragment
import app.remote.FloatingListController
import com.bravovik.SkyRemoteUK.databinding.FragmentExternalTvBinding

/**
 * State of a screen's view: the [fragment] that owns it, whether its controls are [enabled] and
 * whether its floating list accepts a new opening ([isInteractive]). [kind] tells the screens apart.
 */
class ViewState(val kind: Int) : FloatingListController {
    var fragment: Fragment? = null
    var enabled: Boolean = false
    var isInteractive: Boolean = true
    override var isPositionRestored: Boolean = false

    val owner: Fragment?
        get() = fragment

    /** True when [binding] is the live view of the owning fragment. */
    fun isBound(binding: FragmentExternalTvBinding): Boolean {
        // A missing fragment and a fragment without a view both count as unbound.
        val view = fragment?.view ?: return false
        // Compares by identity: a binding from an earlier view of the same fragment is not its
        // live view, even while enabled is true.
        return enabled && view === binding.root
    }

    fun isViewUnbound(binding: FragmentExternalTvBinding): Boolean = !isBound(binding)
}
