/*
 * Builds its views in code around a given LinearLayout instead of inflating XML. The root also
 * serves as the content panel and holds one vertical RecyclerView.
 */
package bindings

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of a bottom choice list dialog: the [content] panel holding the choice [recyclerView]. */
class BottomChoiceListDialogBinding(private val rootView: LinearLayout) : ViewBinding {
    val content: LinearLayout = rootView
    val recyclerView = RecyclerView(rootView.context)

    init {
        rootView.orientation = LinearLayout.VERTICAL
        // The layout manager is set here, so callers only have to supply an adapter.
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        rootView.addView(recyclerView)
    }

    override fun getRoot(): LinearLayout = rootView
}
