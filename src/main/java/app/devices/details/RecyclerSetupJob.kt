/*
 * Builds the details RecyclerView with a linear layout manager and a DeviceDetailsAdapter over the
 * given items. Every SectionGroup in groups.b_2 whose flag in the controller's BooleanArray is
 * false gets controller.A, and the adapter is then stored on the presenter.
 */
package app.devices.details

import B.G_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravovik.SkyRemoteUK.databinding.BottomDeviceDetailsBinding
import app.devicedetails.DeviceDetailsAdapter
import app.devicedetails.SectionGroup

internal class RecyclerSetupJob(
    private val presenter: BottomDeviceDetailsDialogView,
    private val items: List<J7.a_2>
) {
    suspend fun run() {
        (presenter.binding as BottomDeviceDetailsBinding).itemsRv.apply {
            layoutManager = LinearLayoutManager(presenter.context)
            val detailsAdapter = DeviceDetailsAdapter(items)
            adapter = detailsAdapter
            // Tells RecyclerView that changes to the list's contents do not change the view's own
            // size.
            setHasFixedSize(true)
            detailsAdapter.apply {
                host = presenter
                // Expand every section group that is still collapsed
                (groups.b_2 as ArrayList<J7.a_2>).forEachIndexed { _, item ->
                    val group = item as? SectionGroup
                    if (group != null) {
                        val controller = expandController
                        val expandableList = controller.c as G_2
                        val position = expandableList.I(expandableList.E(group))
                        if (!(expandableList.c as BooleanArray)[position.a]) {
                            controller.A(position)
                        }
                    }
                }
                // Assigned last, so presenter.adapter stays null until the setup above is done;
                // DeviceIpUpdater and DeviceNameUpdater skip their adapter work while it is null.
                presenter.adapter = this
            }
        }
    }
}
