/*
 * Bottom sheet dialog that shows one device's details, tracks its connection and reacts to service
 * discovery results. Discovery callbacks compare each found device with currentDeviceIp or
 * currentDeviceName and currentDeviceSaved, then hand matching work to worker objects launched on
 * Dispatchers.IO in the scope borrowed from callback; with no callback nothing is launched. Status
 * text changes go back to the main thread through showStatus. release stops discovery, cancels the
 * service channel, detaches the discovery listener and closes the tooltip before the base class
 * releases.
 */
package app.devices.details

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.devicedetails.DeviceAdapterCallback
import app.devicedetails.DeviceDetailsActions
import app.devicedetails.DeviceDetailsAdapter
import app.devicedetails.DeviceDetailsEvents
import app.devicedetails.DeviceInfoTooltip
import app.devicedetails.DeviceServiceProcessor
import app.devicedetails.TooltipOwner
import d5.DeviceInfo
import app.media.TaskRunner
import app.search.ServiceDiscoveryListener
import app.search.ServiceDiscoveryManager
import app.search.getLazyInstance
import app.search.setListener
import app.ui.BaseDialogView
import app.ui.ConstraintHelper
import app.ui.DialogLifecycle
import app.util.AppGlobals
import app.util2.applyStatus
import app.util2.fadeOutWithDefaults
import ui.dialog2.AnimatedDialogView
import ui.dialog2.PostLayoutRunnable

import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.databinding.BottomDeviceDetailsBinding

@SuppressLint("ViewConstructor", "SetTextI18n", "ClickableViewAccessibility")
class BottomDeviceDetailsDialogView(context: Context) :
    BaseDialogView(context),
    DialogLifecycle,
    ServiceDiscoveryListener, DeviceDetailsEvents, DeviceDetailsActions,
    TooltipOwner {

    /**
     * 93% of the display height, used as the expanded sheet height and as the animation target in
     * dismissDelayed; a 2000 px display gives 1860.
     */
    val NORMAL_HEIGHT = (AppGlobals.displayHeight() * .93).toInt()
    var callback: ConnectionStatus? = null
    var adapter: DeviceDetailsAdapter? = null

    /**
     * State of the shown device: onDeviceFound matches on currentDeviceIp only while
     * currentDeviceSaved is false, and onSavedDeviceFound matches on currentDeviceName only while
     * it is true.
     */
    var currentDeviceConnected: Boolean = false
    var currentDeviceName: String? = null
    var currentDeviceIp: String? = null
    var serviceProcessor: DeviceServiceProcessor = DeviceServiceProcessor(this)
    var initialDeviceServices: List<DeviceInfo>? = null
    var currentDeviceSaved: Boolean = false

    override var dismissDuration: Long = 300

    var tooltip: DeviceInfoTooltip

    /**
     * The tooltip takes its context from this view, so it is wired up as soon as the view is
     * built.
     */
    init {
        tooltip = DeviceInfoTooltip().apply {
            contextProvider = this@BottomDeviceDetailsDialogView
        }
    }

    override val crashUniqueIdentifier: String get() {
        return "bdidv"
    }

    /**
     * Borrowed from callback, so it is null until a callback is set, and every launch made through
     * it is skipped until then.
     */
    override val scope: CoroutineScope?
        get() = callback?.scope

    override val rVAdapter: DeviceDetailsAdapter?
        get() = adapter

    override val optionalContext: Context? get() = context

    var adapterCallback: DeviceAdapterCallback?
        get() = null
        set(value) {}

    override val draggableParent: ConstraintLayout
        get() = this@BottomDeviceDetailsDialogView

    override fun inflateBinding(): ViewBinding {
        return BottomDeviceDetailsBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Wires the drag handle, icon and status text, and gives the drag handle a bank of percentage
     * ranges and heights: 0..20 maps to 0, 20..55 to half the display (1000 px on a 2000 px
     * screen) and 55..100 to NORMAL_HEIGHT (1860 px).
     */
    override fun setupViews() {
        tag = "BottomDeviceDetailsDialogView"

        (binding as BottomDeviceDetailsBinding).dragHandle.setCallback(this)
        (binding as BottomDeviceDetailsBinding).iconIv.setOnClickListener {
            callback?.onRemoteClick()
        }
        (binding as BottomDeviceDetailsBinding).statusTv.setOnClickListener {
            // Tapping the status text snaps the sheet back to the bottom of its parent.
            this.resetPosition()
        }

        // the dialog layout by percentage
        (binding as BottomDeviceDetailsBinding).dragHandle.setDragEndPercentageBank(
            mapOf(
                (0..20) to 0,
                (20..55) to (AppGlobals.displayHeight() * .5).toInt(),
                (55..100) to NORMAL_HEIGHT,
            )
        )
    }

    override fun onLoopEnded(loop: Int) {
        println(String.format("Loop ended: %s", loop))
    }

    /**
     * Acts only when a name is set, this dialog shows a saved device and the saved device's name
     * equals it; force is passed unchanged to DeviceSavingCoordinator, which runs on the IO
     * dispatcher.
     */
    override fun onSavedDeviceFound(dev: DeviceInfo, savedDevice: SavedContactableDevice, force: Boolean) {
        val currentDeviceName = this.currentDeviceName ?: return
        if (currentDeviceSaved && currentDeviceName == savedDevice.name) {
            callback?.scope?.launch(Dispatchers.IO) {
                DeviceSavingCoordinator(this@BottomDeviceDetailsDialogView,
                    dev, force, savedDevice
                ).run()
            }
        } else {
            println("NO!: ${dev.name}")
        }
    }

    /**
     * Switches to the main thread because it touches views; the new message is applied inside the
     * block given to fadeOutWithDefaults with 200, so the old text fades before it is replaced.
     */
    private fun showStatus(
        view: BottomDeviceDetailsDialogView,
        message: String,
        isSuccess: Boolean
    ) {
        callback?.scope?.launch(Dispatchers.Main) {
            (view.binding as BottomDeviceDetailsBinding).statusTv.fadeOutWithDefaults(200) {
                (view.binding as BottomDeviceDetailsBinding).statusTv.apply {
                    applyStatus(message, R.dimen.status_text_size, R.color.dark_grey, isSuccess)
                }
            }
        }
    }

    override fun showDefaultMessage() {
        // Cancels the service processor's channel before the default message is shown with
        // isSuccess false.
        serviceProcessor.cancelChannel()


        showStatus(
            this@BottomDeviceDetailsDialogView,
            context.getString(R.string.action_contact_sky_through),
            false
        )
    }

    override fun dismiss() {
        // Delegates to the overload with false.
        dismiss(false)
    }

    /**
     * Teardown order: discovery is turned off (which also cancels the channel), the channel is
     * cancelled again, the discovery listener is cleared and the tooltip balloon closed, and only
     * then does the base class release with task.
     */
    override fun release(task: TaskRunner) {
        setStatsEnabled(false)
        serviceProcessor.cancelChannel()
        ServiceDiscoveryManager.getLazyInstance().setListener(null)

        tooltip.balloon?.dismiss()
        super.release(task)
    }

    fun onConnectionChanged(isConnected: Boolean) {
        if (!isConnected) {
            showStatus(
                this@BottomDeviceDetailsDialogView,
                context.getString(R.string.descConnectionError),
                true
            )
        }
        // The error status appears only on disconnect, but ConnectionStateUpdater is launched on
        // IO for both states.
        callback?.scope?.launch(Dispatchers.IO) {
            ConnectionStateUpdater(this@BottomDeviceDetailsDialogView, isConnected).run()
        }
    }

    override fun onDeviceFound(dev: DeviceInfo) {
        val currentDeviceIp = this.currentDeviceIp ?: return
        // Only an unsaved device whose ip equals currentDeviceIp goes to DeviceGroupSaver on the
        // IO dispatcher; with no IP set the method returns at once.
        if (!currentDeviceSaved && currentDeviceIp == dev.ip) {
            callback?.scope?.launch(Dispatchers.IO, block = { DeviceGroupSaver(this@BottomDeviceDetailsDialogView, dev).run() })
        }
    }

    /**
     * Toggles discovery on the shared ServiceDiscoveryManager and cancels the service channel
     * whether enabling or disabling.
     */
    fun setStatsEnabled(status: Boolean) {
        ServiceDiscoveryManager.getLazyInstance().setDiscoveryEnabled(status)

        serviceProcessor.cancelChannel()
    }

    override fun resetPosition() {
        ConstraintHelper.connectToBottom(this)
    }

    override fun dismissDelayed(block: Runnable) {
        // block must be a PostLayoutRunnable, since the cast throws otherwise; it runs after the
        // height animates to NORMAL_HEIGHT over dismissDuration, 300 ms by default.
        val postLayoutRunnable = block as PostLayoutRunnable
        ConstraintHelper.animateHeight(NORMAL_HEIGHT, dismissDuration, this) {
            postLayoutRunnable.run()
        }
    }

    override fun attachToParent() {
        // Does nothing unless the parent is a ConstraintLayout; otherwise connects the view to it
        // through ConstraintHelper with zero margin and to the parent's start and end.
        val layout = parent as? ConstraintLayout ?: return
        ConstraintHelper.connect(this, 4, layout, 4, 0)
        ConstraintHelper.connectToParentStart(this)
        ConstraintHelper.connectToParentEnd(this)
    }


    companion object {
        const val INITIAL_STATE = 0
    }
}
