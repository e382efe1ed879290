// Stand-in for the TV library's volume service of a found TV (not served under this name): volume up/down and mute
// over the TV's HTTP port.
package app.service

import app.service.command.ResponseListener
import app.service.command.ServiceCommand
import callbacks.ResultCallback
import errors.RemoteError

class TvVolumeService(description: ServiceDescription, val port: Int) :
    DeviceService("volume@${description.ipAddress}:$port", description), services.VolumeService {

    init {
        capabilities = listOf("VolumeControl.UpDown", "VolumeControl.Mute.Set")
    }

    fun volumeUp(listener: ResponseListener = Ignore) = post("volume/up", listener)

    fun volumeDown(listener: ResponseListener = Ignore) = post("volume/down", listener)

    fun setMute(mute: Boolean, listener: ResponseListener = Ignore) = post("volume/mute?on=${if (mute) 1 else 0}", listener)

    private fun post(path: String, listener: ResponseListener) {
        val command = ServiceCommand(this, "http://${description.ipAddress}:$port/$path", null, listener)
        command.httpMethod = "POST"
        command.send()
    }

    private object Ignore : ResultCallback {
        override fun onSuccess(result: Any?) {}
        override fun onError(error: RemoteError) {}
    }
}
