/*
 * Runs the remote screen for a smart box: it adapts the adapter handed over in the shared App
 * state, starts its connection and serves the text-input dialog, device details and external TV
 * screen. Connection work restarts from onResume only when pendingRestart is set, which onCreate
 * and onStop both do, so a return from the background reconnects while other resumes do nothing.
 * onResume attaches the WsEventsHandler and adds observers, and onStop removes them and detaches
 * it again. isConnected reads lastReportedConnectionStatus, and it gates openTextInput. With no
 * adapter in App, onResume opens the remote-selection and search screens instead.
 */
package com.bravovik.SkyRemoteUK.onlinecontainer.types.smart

import A5.HandlerView
import B.showDialog
import C5.TextInputDialog
import D6.SmartDevicePresenter
import G5.OverlayView
import G7.DialogDismissListener
import O5.InputHandler
import T1.RemoteAdapter
import W4.Connected
import W4.Connecting
import W4.Disconnected
import W4.StartConnectionTask
import X4.WsEventsHandler
import Z6.BaseActivity
import a9.DismissCallback
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import b7.ActivityHost
import b7.DispatcherHost
import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bravovik.SkyRemoteUK.topbar.TopBarView
import app.remote.CallbackDispatcher
import app.remote.connect.UiState
import app.firetv.SmartInitLambda
import app.ui.externaltv.ExternalTvFragment
import com.bravovik.SkyRemoteUK.R
import screens.ScreenCallbacks
import f7.ConnectionRestarter
import f7.ConnectionStateObserver
import f7.ConnectionViewModel
import f7.ConnectionViewModelFactoryProducer
import f7.DeviceDetailsHost
import f7.NavigateBackTask
import f7.ReconnectTask
import app.devices.ui.SearchHost
import f7.TextChangeHandler
import ga.AppDispatchers
import ga.AppPreferences
import h5.KeyboardHost
import i5.AdapterFeature
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s7.ScreenType
import t3.ServiceDiscoveryProvider
import v6.DialogTextInputBinding
import app.devices.details.BottomDeviceDetailsDialogView

class SmartOnlineContainerActivity : BaseActivity(), ActivityHost, SearchHost, KeyboardHost, DeviceDetailsHost {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    // <editor-fold defaultstate="collapsed" desc="Vars">

    var presenter: SmartDevicePresenter? = null
    /**
     * Text the user had typed when the dialog was closed through hideKeyboardAndDismiss;
     * openTextInput sets it back to null each time it opens a new dialog.
     */
    var lastInput : String? = null
    val callbackDispatcher = CallbackDispatcher(this, 1)
    /**
     * Set by onCreate and onStop and cleared by onResume, so the connection setup in onResume runs
     * once per creation or return from stop.
     */
    var pendingRestart = false

    val viewModel : ConnectionViewModel by viewModels(factoryProducer = ConnectionViewModelFactoryProducer(this))
    val connectionObserver = ConnectionStateObserver(this, 0)

    /**
     * Screen type
     */
    private val screenType = ScreenType.ONLINE_CONTAINER_SMART
    override fun getScreenType(): ScreenType = screenType

    override fun getDispatcherHost(): DispatcherHost {
        return this
    }

    override fun provideInputHandler(): InputHandler? {
        return inputHandler
    }

    /** Starts the connection again for the smart panel's retry. */
    fun connectionStarter(): ConnectionRestarter = ConnectionRestarter()
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (containerBinding().topBar as TopBarView).getBackButton()?.visibility = View.GONE
        // A tap anywhere on the top bar opens the device details sheet; the added button below
        // opens the external TV screen.
        containerBinding().topBar.setOnClickListener { showDeviceDetails() }
        (containerBinding().topBar as TopBarView).addView(Button(this).apply { setText(R.string.remote_tv); setOnClickListener { showExternalTv() } })

        pendingRestart = true

        // The connection screen hands over the box's UiState; this screen drives it as a WsEventsHandler.
        (App.remoteAdapter as? UiState)?.let { App.remoteAdapter = WsEventsHandler(it) }
        val adapter: RemoteAdapter? = App.remoteAdapter as? RemoteAdapter
        // A keyboard-capable RemoteAdapter that is not a WsEventsHandler stops creation, because
        // text input here relies on the handler's textInputSession.
        if (adapter != null && adapter.supportedFeatures().contains(AdapterFeature.KEYBOARD) && adapter !is WsEventsHandler) {
            throw RuntimeException("The adapter must conform to keyboard adapter!")
        }

        // Resets the discovery loop counter and allows at most two loops for this screen; onStop
        // turns discovery off again.
        ServiceDiscoveryProvider.instance().loopCount = 0
        val discoveryManager = ServiceDiscoveryProvider.instance()
        discoveryManager.maxLoops = 2
        if (discoveryManager.isActive && discoveryManager.loopCount >= 2) {
            discoveryManager.setEnabled(true)
        }
    }

    override fun onDestroy() {
        val vm = viewModel

        // finish any searching
        vm.searchJob?.cancel(null)

        // remove the observers
        ConnectionViewModel.currentAdapter()?.connectionStatus?.removeObserver(vm.connectionStatusObserver)

        // Clears the shared adapter and device, so a later screen finds neither and
        // showDeviceDetails has nothing to show.
        App.remoteAdapter = null
        App.currentDevice = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (!pendingRestart) {
            return
        }
        pendingRestart = false

        (App.remoteAdapter as? WsEventsHandler)?.attach(this, lifecycleScope)

        // A HandlerView tagged 5053 already in the container means the remote UI is up, so no new
        // connection attempt starts.
        if (findHandlerView() != null) {
            return
        }

        viewModel.uiState.value = Disconnected
        viewModel.uiState.observe(this, connectionObserver)

        val vm = viewModel
        val adapter = ConnectionViewModel.currentAdapter()
        if (adapter != null) {
            val connectionStatus = adapter.connectionStatus
            // Status and the view model's copy both become Connecting before the observer is
            // added, so isConnected reports false until a later status update sets Connected.
            connectionStatus.value = Connecting
            vm.lastReportedConnectionStatus = Connecting
            connectionStatus.observe(this, vm.connectionStatusObserver)
            ConnectionViewModel.currentAdapter()?.let { current ->
                current.scope?.let { scope ->
                    scope.launch(Dispatchers.IO, block = StartConnectionTask(current, null))
                }
            }
            return
        }

        // if there's no adapter, go back to RemoteSelect
        val jumpIntent = Intent(this, RemoteSelectActivity::class.java)
        AppPreferences.setFlag(c_2.q(), "connected_at_least_once")
        // Builds a back stack of RemoteSelectActivity's parents, then RemoteSelectActivity, then
        // SearchActivityNew, so Back from search returns to remote selection.
        val builder = TaskStackBuilder.create(this)
        val searchIntent = Intent(this, SearchActivityNew::class.java)
        builder.addParentStack(RemoteSelectActivity::class.java)
        builder.addNextIntent(jumpIntent)
        builder.addNextIntent(searchIntent)
        builder.startActivities()
    }

    override fun onStop() {
        // Set before anything else so the next onResume sets up the connection again.
        pendingRestart = true

        super.onStop()

        // lifecycle release
        val vm = viewModel
        ConnectionViewModel.currentAdapter()?.connectionStatus?.removeObserver(vm.connectionStatusObserver)

        vm.searchJob?.cancel(null)
        viewModel.uiState.removeObserver(connectionObserver)

        // Discovery stays off while the screen is stopped; onCreate is the only place here that
        // sets its limits.
        ServiceDiscoveryProvider.instance().setEnabled(false)

        (App.remoteAdapter as? WsEventsHandler)?.let {
            it.activity = null
            it.scope = null
        }
    }
    // </editor-fold>

    // --------------------------------
    // REMOTE LOGIC
    // --------------------------------
    // <editor-fold defaultstate="collapsed" desc="Remote logic">

    override fun isConnected(): Boolean {
        return viewModel.lastReportedConnectionStatus is Connected
    }

    /**
     * Returns true when an overlay tagged 606055 or a ScreenCallbacks fragment in the container
     * takes the back action. Otherwise it launches NavigateBackTask on the main dispatcher and
     * returns false.
     */
    override fun onNavigateBack(): Boolean {
        // an overlay tagged 606055 takes the action itself
        val parentView = containerBinding().containerLayout
        if (parentView?.findViewWithTag<OverlayView>(606055) != null) {
            return true
        }
        (supportFragmentManager.findFragmentById(R.id.containerLayout) as? ScreenCallbacks)?.let { it.onBackPressed(); return true }
        lifecycleScope.launch(AppDispatchers.main, block = NavigateBackTask(this, null))
        return false
    }

    /** Shows the external TV screen over the remote; its volume presenter (kind 2) starts finding TVs. */
    fun showExternalTv() {
        // The presenter is built and initialised only on the first call and then kept; every call
        // adds a new ExternalTvFragment to the back stack.
        if (presenter == null) presenter = SmartDevicePresenter(2).also { it.host = this; SmartInitLambda(it, 0).invoke() }
        supportFragmentManager.beginTransaction().add(R.id.containerLayout, ExternalTvFragment()).addToBackStack(null).commit()
    }

    fun findHandlerView(): HandlerView? {
        val parentView = containerBinding().containerLayout
        return parentView?.findViewWithTag(5053)
    }

    /**
     * Drops the current status observer, then launches ReconnectTask on IO only when the shared
     * adapter is a WsEventsHandler, passing it inside an ObjectRef.
     */
    fun reconnect() {
        val vm = viewModel
        ConnectionViewModel.currentAdapter()?.connectionStatus?.removeObserver(vm.connectionStatusObserver)

        val adapterRef = Ref.ObjectRef<WsEventsHandler?>()
        adapterRef.element = App.remoteAdapter as? WsEventsHandler
        if (adapterRef.element != null) {
            lifecycleScope.launch(Dispatchers.IO, block = ReconnectTask(adapterRef, this, null))
        }
    }

    override fun showDeviceDetails() {
        // Returns without showing anything when the container or App.currentDevice is missing.
        val parentView = containerBinding().containerLayout ?: return
        val device = App.currentDevice ?: return

        val dispatcher = callbackDispatcher
        val dialog = BottomDeviceDetailsDialogView(parentView.context)
        dialog.callback = dispatcher
        // Connected and saved are always shown as true; name, IP and services come from
        // App.currentDevice.
        dialog.currentDeviceConnected = true
        dialog.currentDeviceName = device.name
        dialog.currentDeviceIp = device.ip
        dialog.currentDeviceSaved = true
        dialog.initialDeviceServices = device.services
        dialog.dialogDidDismissed = DialogDismissListener(14, dispatcher, dialog)

        dialog.show(parentView, true, true)
    }
    // </editor-fold>

    // --------------------------------
    // REMOTE ACTIONS
    // --------------------------------
    // <editor-fold defaultstate="collapsed" desc="Remote actions">

    override fun hideKeyboardAndDismiss() {
        val textInputDialog = findDialog() as? TextInputDialog ?: return
        // The typed text is copied before dismissing, so it remains readable in lastInput
        // afterwards.
        lastInput = (textInputDialog.binding as DialogTextInputBinding).dialogTextInputEt.text.toString()

        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a fresh unattached View supplies the window token.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)

        textInputDialog.dismiss()
    }

    override fun dismissInputDialog() {
        val textInputDialog = findDialog() as? TextInputDialog ?: return
        textInputDialog.dismiss()
    }

    override fun openTextInput(text: String?) {

        // Does nothing unless the last reported status is Connected.
        if (!isConnected()) return

        val dialogRef = Ref.ObjectRef<TextInputDialog?>()
        val existingDialog = findDialog() as? TextInputDialog
        dialogRef.element = existingDialog
        // An open dialog is reused: it gets focus, and the keyboard is shown from a posted task
        // after the current UI work. The text argument is ignored in this case.
        if (existingDialog != null) {
            (existingDialog.binding as DialogTextInputBinding).dialogTextInputEt.requestFocus()
            (existingDialog.binding as DialogTextInputBinding).dialogTextInputEt.post(ShowKeyboardTask(dialogRef, 2))
            return
        }

        val textInputDialog = TextInputDialog(this)
        dialogRef.element = textInputDialog
        textInputDialog.apply {
            userOnTextChange = TextChangeHandler(this@SmartOnlineContainerActivity)
            userOnImeActionClick = {
                hideKeyboardAndDismiss()
            }
            userOnDeleteClick = {
                dismissInputDialog()
            }

            (App.remoteAdapter as? WsEventsHandler)?.textInputSession?.let {
                (binding as DialogTextInputBinding).dialogSettingsCaptionTv.text = getString(R.string.text_input_session_caption)
                (binding as DialogTextInputBinding).dialogTextInputEt.imeOptions = EditorInfo.IME_ACTION_DONE
                dialogDidDismissed = DismissCallback(it, 3)
            }
        }
        (textInputDialog.binding as DialogTextInputBinding).dialogTextInputEt.setText(text)

        lastInput = null

        showDialog(textInputDialog)
    }
    // </editor-fold>

    // --------------------------------
    // HELPERS
    // --------------------------------
    // <editor-fold defaultstate="collapsed" desc="Helpers">

    override fun getContext(): Context {
        return this
    }

    // </editor-fold>
}
