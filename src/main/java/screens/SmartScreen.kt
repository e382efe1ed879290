/*
 * Fragment whose view is a bare ConstraintLayout built in code. The binding exists only between
 * onCreateView and onDestroyView, so callers must handle null outside that window.
 */
package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import screencontract.SmartScreenView

/** The smart remote's media screen: its [binding] holds the [Binding.container] the dialogs and the player bar go in. */
open class SmartScreen : Fragment(), SmartScreenView {
    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ConstraintLayout(inflater.context)
        // Set before the root is returned, so a binding is present whenever the view exists.
        binding = Binding(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view; later callers see null.
        binding = null
    }

    class Binding(val container: ConstraintLayout) : ViewBinding {
        override fun getRoot(): ConstraintLayout = container
    }
}
