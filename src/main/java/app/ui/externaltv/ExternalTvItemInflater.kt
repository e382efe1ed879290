/*
 * Inflates the list item binding for an external TV, exposed as a three-argument function that
 * passes the inflater, parent and attach flag straight to the binding's inflate.
 */
package app.ui.externaltv

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravovik.SkyRemoteUK.databinding.ExternalTvListItemNewBinding

object ExternalTvItemInflater : Function3<LayoutInflater, ViewGroup, Boolean, ExternalTvListItemNewBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ExternalTvListItemNewBinding {
        return ExternalTvListItemNewBinding.inflate(inflater, parent, attachToParent)
    }
}
