/*
 * Handles the search screen's clicks, with kind choosing the action. Picking a connection type
 * first stops discovery, preselects IR or falls back to INPUT when IR is unsupported, and then
 * shows the picker. The search button toggles discovery. A running search is stopped. Otherwise,
 * only on Wi-Fi, the device list is cleared, the activity becomes the discovery listener,
 * discovery starts and a one-second UI check is scheduled on the activity's lifecycle. Any other
 * kind opens the settings with a sender extra.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.SelectionCallback
import app.connection.ConnectionType
import app.connection.ConnectionTypes
import app.discovery.DeviceDiscovery
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bravovik.SkyRemoteUK.settings.SettingsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.message.MessageDialogs

/**
 * Click handlers for [SearchActivityNew] views.
 * [kind] selects between:
 *  - 0: pick the connection type
 *  - 1: start or stop the device search
 *  - else: open the settings
 */
class SearchClickHandler(val activity: SearchActivityNew, val kind: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Stops any running discovery so it does not continue while the picker is open.
                DeviceDiscovery.getInstance().stopSearch(true)
                // A Ref box holds the choice, so SelectionCallback receives the same mutable
                // holder rather than a copied value.
                val choice = Ref.ObjectRef<ConnectionType>()
                choice.element = ConnectionType.IR
                if (!ConnectionTypes.getSupported().contains(choice.element)) {
                    choice.element = ConnectionType.INPUT
                }
                ConnectionTypes.showPicker(
                    activity,
                    activity.binding.root,
                    choice.element,
                    SelectionCallback(22, choice, activity)
                )
            }
            1 -> {
                if (DeviceDiscovery.getInstance().isSearching) {
                    println("asked to stop search!")
                    DeviceDiscovery.getInstance().stopSearch(true)
                } else {
                    // activeNetwork is null when nothing is connected, and getNetworkCapabilities
                    // then returns null, which the check below handles.
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network: Network? = cm.activeNetwork
                    val capabilities: NetworkCapabilities? = cm.getNetworkCapabilities(network)
                    // With no active network or no Wi-Fi, the search does not start and a dialog
                    // offers the settings instead.
                    if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        val dialogItem = MessageDialogs.create(
                            activity,
                            R.string.connect_to_wifi_msg,
                            R.drawable.open_settings_button,
                            R.string.settings,
                            OpenSettingsCallback,
                            4
                        )
                        dialogItem.show(activity.binding.root)
                    } else {
                        println("asking to start search!")
                        activity.showRefresh(false, false)
                        val adapter = activity.availableDevicesListAdapter
                        // The list is emptied and redrawn before the new search, so devices from
                        // an earlier search do not remain.
                        adapter.devices.clear()
                        adapter.notifyDataSetChanged()
                        // The listener is assigned before startSearch, so callbacks fired as soon
                        // as the search begins already reach the activity.
                        DeviceDiscovery.getInstance().listener = activity
                        DeviceDiscovery.getInstance().startSearch(activity, 1, true, true)
                        // The timeout job is stored in the activity's job and is bound to the activity
                        // lifecycle. It runs on Main because it updates views.
                        activity.job = activity.lifecycleScope.launch(Dispatchers.Main) {
                            // The coroutine's own scope is passed so the timeout can check whether
                            // it was cancelled during its delay.
                            SearchTimeoutCoroutine(activity).invoke(this)
                        }
                    }
                }
            }
            else -> {
                val prefIntent = Intent(activity, SettingsActivity::class.java)
                prefIntent.putExtra("sender_tag", 1)
                activity.startActivity(prefIntent)
            }
        }
    }
}
