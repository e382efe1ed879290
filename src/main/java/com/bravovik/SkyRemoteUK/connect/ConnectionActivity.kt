/*
 * Runs one connection attempt per screen. onCreate reads the chosen device and starts the view
 * model, whose updates drive the status text and progress bar until a connected update hands the
 * adapter and device to App and opens the remote. The view model holds the attempt and a
 * back-reference to this screen, which onDestroy clears. The button and back post CANCELLED, and
 * stopping in the background hands the attempt to BackgroundHandler.
 */
package com.bravovik.SkyRemoteUK.connect

import T1.SettingsStore
import X4.WsEventsHandler
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.connection.BackgroundHandler
import app.connection.ConnectionViewModel
import app.connection.DeviceListSource
import app.connection.EventReceived
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connection.state.ConnectedToDevice
import connection.state.ConnectionEvent
import connection.state.ConnectionFailed
import connection.state.ConnectionUpdate
import connection.state.UpdateStatusMessage
import kotlinx.coroutines.launch

/**
 * The connect screen: connects to `SettingsStore.contactableDeviceToConnect` through [ConnectionViewModel]
 * (extras `connection_referer`, the list it was picked from, and `is_device_discovered`), shows the
 * steps' messages and progress, and opens the remote screen once the box is connected and saved.
 */
class ConnectionActivity : AppCompatActivity() {

    val viewModel: ConnectionViewModel by viewModels()

    private lateinit var nameText: TextView
    private lateinit var statusText: TextView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection)
        nameText = findViewById(R.id.connectionDeviceName)!!
        statusText = findViewById(R.id.connectionStatus)!!
        progressBar = findViewById(R.id.connectionProgress)!!
        findViewById<Button>(R.id.connectionButton)!!.setOnClickListener { cancel() }

        val device = SettingsStore.contactableDeviceToConnect
        // With no device chosen the screen closes before the view model is touched, so no attempt
        // starts.
        if (device == null) {
            finish()
            return
        }
        nameText.text = device.name
        // A missing extra, or one of another type, falls back to AVAILABLE_DEVICE.
        val source = intent.getSerializableExtra("connection_referer") as? DeviceListSource
            ?: DeviceListSource.AVAILABLE_DEVICE
        val discovered = intent.getBooleanExtra("is_device_discovered", false)

        viewModel.screen = this
        viewModel.connectionEvents.observe(this) { onUpdate(it) }
        // A saved device not found by discovery is woken first: saved with discovered false gives
        // true, while a discovered or unsaved device gives false.
        viewModel.start(device, source, wakeUpFirst = device is SavedContactableDevice && !discovered)
    }

    private fun onUpdate(update: ConnectionUpdate?) {
        when (update) {
            is UpdateStatusMessage -> {
                statusText.text = update.messageRes
                // percents is a fraction: 0.45 shows as 45, and toInt truncates, so 0.999 shows as
                // 99, on the same scale as the 100 set when connected.
                progressBar.progress = (update.percents * 100).toInt()
            }
            is ConnectionFailed -> {
                statusText.text = update.exception.message ?: getString(R.string.cannot_open_connection_generic)
                progressBar.progress = 0
            }
            is ConnectedToDevice -> {
                progressBar.progress = 100
                // App's adapter and device are set before the remote screen is started, and finish
                // drops this screen from the back stack.
                App.remoteAdapter = WsEventsHandler(update.adapter)
                App.currentDevice = update.device
                startActivity(Intent(this, SmartOnlineContainerActivity::class.java))
                finish()
            }
            else -> Unit
        }
    }

    private fun cancel() {
        // CANCELLED is posted only while an attempt has a status; the screen closes either way.
        if (viewModel.status != null) viewModel.setStatus(EventReceived(ConnectionEvent.CANCELLED))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        cancel()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the app during an attempt ends it; a finishing or rotating screen is no such case.
        if (!isFinishing && !isChangingConfigurations && viewModel.status != null) {
            // Launched in viewModelScope, so the handler keeps running after this activity stops,
            // until the view model is cleared.
            viewModel.viewModelScope.launch { BackgroundHandler(viewModel).run() }
        }
    }

    override fun onDestroy() {
        // Cleared only if it still points here, since the view model outlives this activity and
        // may hold a newer instance.
        if (viewModel.screen === this) viewModel.screen = null
        super.onDestroy()
    }
}
