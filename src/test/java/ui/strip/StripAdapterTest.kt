/*
 * Tests StripAdapter, a RecyclerView adapter that picks a row layout from each item's type.
 * StripItemHeaderType gets a StripHeaderBinding row, and StripItemLabelType gets a
 * StripLabelBinding row showing its text. Rows are created and bound straight through
 * onCreateViewHolder and onBindViewHolder, without a RecyclerView. A click passes the item and its
 * position to the lambda given to the constructor.
 */
package ui.strip

import android.app.Activity
import android.widget.FrameLayout
import databinding.StripHeaderBinding
import databinding.StripLabelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StripAdapterTest {

    @Test
    fun headerAndLabelRowsAreBuiltAndATapNamesItsItem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val clicks = ArrayList<Pair<Any, Int>>()
        val adapter = StripAdapter { item, position -> clicks.add(item to position) }
        val label = StripItemLabelType("Movies")
        // StripItemHeaderType is used as a single object value at position 0, with the label at
        // position 1.
        adapter.items = arrayListOf(StripItemHeaderType, label)

        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(header, 0)
        assertTrue(header.binding is StripHeaderBinding)

        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(row, 1)
        assertEquals("Movies", (row.binding as StripLabelBinding).label.text.toString())
        row.itemView.performClick()
        // Only the label row was clicked, so the list holds exactly the label at position 1.
        assertEquals(listOf<Pair<Any, Int>>(label to 1), clicks)
    }
}
