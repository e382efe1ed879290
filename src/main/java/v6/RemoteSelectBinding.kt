/*
 * Holds the remote picker's views in untyped slots whose meaning depends on the form: listView,
 * extra and mainView hold different views for the screen's own binding and for the nested list
 * binding. bind builds only the nested form and always sets kind to 1. Callers cast extra to
 * whatever that form stores there.
 */
package v6

import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R

/**
 * The remote picker's binding. The screen's own: [rootView], the ad container as [listView], the
 * nested list binding as [extra] and the swipe image as [mainView]. The nested one, from [bind]:
 * the remote list as [listView], the "?" text as [mainView] and the page indicator as [extra].
 */
class RemoteSelectBinding(
    val rootView: View,
    val listView: View,
    val extra: Any,
    val mainView: View,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RemoteSelectBinding {
            val list = view.findViewById<View>(R.id.remotesRV)
            val indicator = view.findViewById<View>(R.id.scrollIndicator)
            val questionMark = view.findViewById<View>(R.id.questionMarkTV)
            // All three views are required; if any is absent, the call throws NullPointerException
            // instead of returning a partial binding.
            if (list == null || indicator == null || questionMark == null) {
                throw NullPointerException("Missing required view in remote list layout")
            }
            return RemoteSelectBinding(view, list, indicator, questionMark, 1)
        }
    }
}
