/*
 * Finds the level label once, when the binding is constructed; only inflate can create a binding.
 */
package activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R

/** View binding of layout level (written by hand, as the view-binding generator would). */
class LevelBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField
    val levelLabel: TextView = rootView.findViewById(R.id.levelLabel)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LevelBinding =
            LevelBinding(inflater.inflate(R.layout.level, null, false) as LinearLayout)
    }
}
