// Stand-in for the TV library's HTTP command (not served under this name): sends [url] and answers [listener].
package app.service.command

import app.service.DeviceService
import java.net.HttpURLConnection
import java.net.URL

class ServiceCommand(
    val service: DeviceService,
    val url: String,
    val payload: Any?,
    val listener: ResponseListener
) {
    var httpMethod: String = "POST"

    /**
     * This stub opens the HTTP connection itself on a new thread, with 3-second timeouts, unlike
     * the library's command, whose send hands the command to its service to carry out.
     */
    fun send() {
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = httpMethod
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                if (payload != null) {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(payload.toString().toByteArray()) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    listener.onSuccess(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
                } else {
                    listener.onError(ServiceCommandError("HTTP $code"))
                }
                connection.disconnect()
            } catch (e: Exception) {
                listener.onError(ServiceCommandError(e.message))
            }
        }.start()
    }
}
