/*
 * A fragment whose whole view is one button built in code.
 */
package app.mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.handlers.ClickHandler
import com.bravovik.SkyRemoteUK.R

/** Switches the session to the smart remote: its button opens the remote picker in SMART mode. */
class ModeSwitchFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout is inflated: the button becomes the fragment's root view, and container is not
        // used.
        val button = Button(inflater.context)
        button.setText(R.string.mode_switch_smart)
        button.setOnClickListener { ClickHandler(this, 19).invoke(it) }
        return button
    }
}
