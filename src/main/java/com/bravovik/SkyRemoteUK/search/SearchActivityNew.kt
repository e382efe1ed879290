/*
 * Runs the device search screen. It shows two lists, one of saved devices and one of devices found
 * on the network, and updates them from the discovery callbacks this class implements. A tap can
 * open a details dialog or start the connection screen. The activity follows billing events while
 * it is resumed and shows a banner ad only when purchases allow ads. Discovery is stopped on
 * pause, on destroy, on any billing result and before a connection starts, so scanning never
 * outlives the visible screen.
 */
package com.bravovik.SkyRemoteUK.search

import base.BaseActivity

import billing.BillingListener
import billing.BillingListeners
import billing.BillingResult

import dialog.DismissCallback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity

import app.delegate.TaggedDelegate

import app.search.AddDeviceToListTask
import app.search.BackPressCallback
import discovery.SearchCallbacks
import app.search.SearchClickHandler
import discovery.SearchEvents
import app.search.SearchUiUpdater
import app.search.ServiceDiscoveryManager

import app.devices.ui.ContactableDevicesAdapter
import app.devices.ui.SavedDeviceViewHolder
import app.devices.ui.SavedDevicesAdapter
import app.devices.ui.SavedSearchHost
import app.devices.ui.SearchHost

import app.devices.details.BottomDeviceDetailsDialogView

import ui.dialog2.AnimatedDialogView

import animations.ViewAnimations

import app.connection.DeviceListSource

import screens.DeviceEvents
import screens.SearchMode

import databinding.SearchBinding

import touch.SwipeTouchListener

import clicks.OpenDeviceListener

import gestures.ScrollListener

import settings.SettingsStore

import model.DeviceInfo

import text.LocalizedStrings

import views.TextViews

import helpers.SearchHelper

import purchases.PurchaseSaver

import ads.BannerAdTask

import banner.BannerAdView

class SearchActivityNew : BaseActivity(), BillingListener, DeviceEvents, SavedSearchHost, SearchCallbacks,
    SearchHost, SearchEvents {
    /**
     * Set first in onCreate. Every view access, including those made by the helpers below, goes
     * through it.
     */
    lateinit var binding: SearchBinding
    var job: Job? = null
    lateinit var availableDevicesListAdapter: ContactableDevicesAdapter
    lateinit var myDevicesListAdapter: SavedDevicesAdapter
    /**
     * This alias reads the lateinit saved-devices adapter, so it throws if used before
     * setupAdapters has run.
     */
    private val adapter get() = myDevicesListAdapter
    /**
     * onCreate only posts a banner task while this is still null.
     */
    var bannerAd: BannerAdView? = null
    private val dialogListener = TaggedDelegate(this, 12)
    /**
     * Fixed to SEARCH. getMode returns it to the shared list and host code.
     */
    private val searchMode = SearchMode.SEARCH
    override fun getMode(): SearchMode = searchMode
    /**
     * The dispatcher calls the most recently added enabled callback first. Because this one is
     * added after navigateUpCallback in onCreate, it gets system back presses while it is enabled.
     */
    private val backPressCallback = BackPressCallback(this, 1)
    private val manualDeviceClickListener = OpenDeviceListener(this, 27)
    val deviceTouchListener = SwipeTouchListener(SearchClickHandler(this, 1))
    /**
     * This getter builds a new SwipeTouchListener on every read. onCreate reads it once, for the
     * add button.
     */
    private val touchListener get() = SwipeTouchListener(SearchClickHandler(this, 2))
    /**
     * This callback is tied to the activity lifecycle. onSupportNavigateUp also calls it directly
     * for the toolbar up arrow.
     */
    private val navigateUpCallback = BackPressCallback(this, 0)
    private val listTouchListener = SwipeTouchListener(SearchClickHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any helper below touches
        // views.
        binding = SearchBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        ga.ScreenLog.onContentSet(this)
        onBackPressedDispatcher.addCallback(this, navigateUpCallback)
        setupToolbar()
        // Both adapters must exist before refreshMyDevices, which reads the saved adapter through
        // the lateinit alias.
        setupAdapters()
        refreshMyDevices()
        initViews()
        val title = LocalizedStrings.getString(this, R.string.go_premium)
        TextViews.setStyledText(binding.topTitleTV, null, title, null, 0, 0, 0, 125)
        binding.topTitleTV.setOnClickListener { startActivity(Intent(this, RemoveAdsActivity::class.java)) }
        SearchHelper.onSearchScreenCreated(this)

        binding.manualDeviceContainerView.visibility = View.VISIBLE
        binding.manualDeviceContainerView.setOnClickListener(manualDeviceClickListener)

        binding.addDeviceBtn.setOnTouchListener(touchListener)
        binding.availableDevicesTv.setOnTouchListener(listTouchListener)
        binding.refreshContainer.setOnTouchListener(ScrollListener(this, 6))
        binding.scrollView.smoothScrollTo(0, 0)

        onBackPressedDispatcher.addCallback(backPressCallback)

        binding.helpBtn.isVisible = false

        // banner ad
        if (PurchaseSaver.instance.shouldShowAds() && bannerAd == null) {
            val nativeUnitId = ga.AppPreferences.getString(com.bumptech.glide.c_2.q(), "ADS_" + "banner_search")!!
            // Posting to the root view's queue runs the banner task on the main thread after
            // onCreate returns.
            binding.root.post(BannerAdTask(1, this, nativeUnitId))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setupAdapters() {
        availableDevicesListAdapter = ContactableDevicesAdapter(
            this
        )
        binding.availableDevicesRV.apply {
            adapter = availableDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }
        myDevicesListAdapter = SavedDevicesAdapter(this)
        binding.myDevicesRV.apply {
            adapter = myDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }
    }

    private fun initViews() {
        // The progress bar starts invisible by alpha, not by visibility, so a later fade can
        // reveal it.
        binding.progressBar.alpha = 0f
        showRefresh(true, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        navigateUpCallback.handleOnBackPressed()
        // Returning false after handing off to the callback leaves navigation to that callback
        // rather than the default up handling.
        return false
    }

    private fun resetDiscovery() {
        ServiceDiscoveryManager.instance.stopDiscovery(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        resetDiscovery()
    }

    /**
     * This undoes onResume in reverse. The activity is dropped from the shared listener list and
     * then unregistered, so billing events stop reaching a paused screen.
     */
    override fun onPause() {
        super.onPause()
        val billingListeners = BillingListeners.instance
        val listeners = billingListeners.listeners
        if (listeners != null && listeners.contains(this)) {
            billingListeners.listeners!!.remove(this)
        }
        BillingListeners.instance.unregister(this)
        resetDiscovery()
    }

    override fun onResume() {
        super.onResume()
        BillingListeners.instance.addListener(this)
        BillingListeners.instance.register(this)
    }

    /**
     * The order matters. The title reads itemCount after the reload, and the layout update then
     * sees the same reloaded list.
     */
    fun refreshMyDevices() {
        adapter.reloadDevices(binding.myDevicesRV)
        setMyDeviceTitle()
        setMyDevicesLayout()
    }

    private fun setMyDevicesLayout() {
        adapter.updateListLayout(binding.myDevicesRV, binding.myDevicesTv)
    }

    private fun setMyDeviceTitle() {
        // For example, zero saved devices picks add_devices, and one or more picks
        // my_devices_title.
        val title = if (adapter.itemCount != 0)
            R.string.my_devices_title else  R.string.add_devices
        binding.myDevicesTitleTv.setText(title)
    }

    fun connectToSavedDevice(device: SavedContactableDevice) {
        println("connecting to: ${device.name}")
        openConnection(device, false, DeviceListSource.MANUAL_DEVICE)
    }

    /**
     * Before showing the dialog, this clears the manager's listener and refreshes the empty label
     * and refresh control. The dialog's callbacks and its dismiss callback both go through
     * dialogListener.
     */
    fun showDeviceDetails(device: ContactableDevice) {
        ServiceDiscoveryManager.instance.listener = null
        resetDiscoveryAfterRemoval()
        val root = binding.root
        val bottomDialogView = BottomDeviceDetailsDialogView(root.context)
        bottomDialogView.callback = dialogListener
        bottomDialogView.currentDeviceSaved = device is SavedContactableDevice
        bottomDialogView.currentDeviceName = device.name
        bottomDialogView.currentDeviceIp = device.ip
        // The dialog is always opened as not connected from this screen.
        bottomDialogView.currentDeviceConnected = false
        bottomDialogView.initialDeviceServices = device.services
        bottomDialogView.dialogDidDismissed = DismissCallback(dialogListener, 12)
        bottomDialogView.show(root, true, true)
    }

    private fun resetDiscoveryAfterRemoval() {
        // The label shows only when the available list is empty at this moment.
        toggleNoDevicesLabel(availableDevicesListAdapter.devices.size == 0)
        showRefresh(true, false)
    }

    // Show a message saying there were no devices added yet (or being discovered)
    fun toggleNoDevicesLabel(show: Boolean) {
        if (show) {
            if (binding.noDevicesFoundLabel.alpha == 1f) return
            ViewAnimations.fadeIn(15, 0L, binding.noDevicesFoundLabel, null)
        } else {
            if (binding.noDevicesFoundLabel.alpha == 0f) return
            ViewAnimations.fadeOutWithDefaults(binding.noDevicesFoundLabel, 0L, null, 0, 7)
        }
    }

    /**
     * The refresh text fades only when fadeRefreshText is true. The icon always fades, and
     * SearchUiUpdater receives both flags when that fade ends.
     */
    fun showRefresh(fadeRefreshText: Boolean, searchAgain: Boolean) {
        if (fadeRefreshText) ViewAnimations.fadeOutWithDefaults(binding.refreshTV, 250L, null, 4, 2)
        ViewAnimations.fadeOut(4, 250L, binding.refreshIV, SearchUiUpdater(this, fadeRefreshText, searchAgain))
    }

    /**
     * Any billing result, success or not, stops discovery.
     */
    override fun onBillingResult(billingResult: BillingResult) {
        resetDiscovery()
    }

    // Marks the matching saved device's row as available
    override fun onSavedDeviceFound(service: DeviceInfo, savedDevice: SavedContactableDevice, isAvailable: Boolean) {
        if (isAvailable) {
            val savedAdapter = myDevicesListAdapter
            val recyclerView = binding.myDevicesRV
            val devices = savedAdapter.deviceStore.cachedDevices
            var position = -1
            // A linear search by name takes the first match. Position stays -1 when the cache is
            // null or no name matches.
            if (devices != null) {
                var index = 0
                for (device in devices) {
                    if (device.name == savedDevice.name) {
                        position = index
                        break
                    }
                    index++
                }
            }
            if (position >= 0) {
                // This returns null for rows that are not currently laid out, so only rows on
                // screen get the online marking.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? SavedDeviceViewHolder
                if (holder != null) {
                    val label = recyclerView.context.getString(R.string.device_found_online)
                    val itemBinding = holder.binding
                    itemBinding.ip.text = savedDevice.ip + " (" + label + ")"
                    val color = ContextCompat.getColor(holder.itemView.context, R.color.device_found_online)
                    itemBinding.ip.setTextColor(color)
                }
            }
        }
    }

    override fun onSearchTick(durationSec: Int) {}

    override fun onSearchFinished() {
        resetDiscoveryAfterRemoval()
    }

    override fun onServiceFound(service: DeviceInfo) {
        // Services are grouped by IP. A second service from a known address is added to the
        // existing entry instead of creating a new row.
        val device = availableDevicesListAdapter.devices.find { it.ip == service.ip }
        if (device != null) {
            device.addService(service)
        } else {
            SearchHelper.onServiceDiscovered(service)
            // New devices are added by a task launched on the main dispatcher in the activity's
            // lifecycle scope, so it is cancelled with the activity.
            lifecycleScope.launch(Dispatchers.Main) { AddDeviceToListTask(service, service, this@SearchActivityNew).run() }
        }
    }

    override fun onSearchStarted() {}

    /**
     * Discovery is stopped before leaving this screen. The device goes through the static
     * SettingsStore field rather than the intent, while the source and discovered flag travel as
     * extras.
     */
    fun openConnection(device: ContactableDevice, isDiscovered: Boolean, deviceListSource: DeviceListSource) {
        resetDiscovery()
        SettingsStore.contactableDeviceToConnect = device
        val i = Intent(this, ConnectionActivity::class.java)
        i.putExtra("connection_referer", deviceListSource)
        i.putExtra("is_device_discovered", isDiscovered)
        startActivity(i)
    }

    override fun onError() {
        // This is shown for any error this screen is notified of, using the remove-ads error text.
        Toast.makeText(this, getString(R.string.no_ads_error_msg), Toast.LENGTH_LONG).show()
    }

    override fun onSearchStopped() {}

    override fun onStop() {
        super.onStop()
        // job is never assigned in this class. The call only cancels it if other code has set it.
        job?.cancel()
    }

    companion object {
        /** Log hook: a row of the available list was chosen. */
        fun onAvailableDeviceChosen() {
            println("Search: available device chosen")
        }

        /** Log hook: a connection starts from the device dialog. */
        fun onBeforeConnect() {
            println("Search: connecting from the device dialog")
        }
    }

}
