/*
 * Keeps one shared instance, created eagerly, that holds a BroadcastReceiver, the Context it is
 * registered on and a flag saying whether it is registered. context is lateinit, so it must be set
 * before it is read.
 */
package devicediscovery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The TV discovery's network receiver: [receiver] is registered on [context] while [receiverRegistered]. */
class DeviceDiscovery private constructor() {
    var receiverRegistered = false
    lateinit var context: Context

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    companion object {
        private val instance = DeviceDiscovery()

        @JvmStatic
        fun getInstance(): DeviceDiscovery = instance
    }
}
