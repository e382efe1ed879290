/*
 * Keeps one TCP connection to port 49160 open so many keys can go out without reconnecting.
 * connect drops any earlier socket, opens a new one with a 2 s timeout and writes HEADER. Only
 * after that succeeds does it set socket and state. A failed send calls close, so connect must run
 * again before send can return true.
 */
package skysocket

import android.content.Context
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * One lasting connection to a Sky box's key port: [connect] opens it and sends the protocol header,
 * [send] writes a key's down and up packets, [close] ends it. [state] is -1 before the first connect,
 * 1 while connected and 0 after a close or a failed send.
 */
class SkySocketClient {
    /**
     * Starts at 0, the same value close leaves.
     */
    var state: Int = 0
    var socket: Socket? = null
        private set
    /**
     * Wall-clock ms of the last successful send; failed sends leave it unchanged.
     */
    var lastSendTime: Long = 0L
        private set

    @Throws(IOException::class)
    fun connect(context: Context, ip: String) {
        close()
        val newSocket = Socket()
        try {
            newSocket.connect(InetSocketAddress(ip, PORT), CONNECT_TIMEOUT_MS)
            newSocket.getOutputStream().write(HEADER)
            newSocket.getOutputStream().flush()
        } catch (e: IOException) {
            newSocket.close()
            throw e
        }
        socket = newSocket
        state = 1
    }

    /** Sends the key; false when the socket is closed or the write fails. */
    fun send(code: Int): Boolean {
        val current = socket ?: return false
        return try {
            // Worked: code 33 gives 33/16 = 2, plus 224 = 226, stored as byte -30, and 33 % 16 =
            // 1; from code 512 up the sum reaches 256 and wraps in toByte.
            val high = (code / 16 + 224).toByte()
            val low = (code % 16).toByte()
            current.getOutputStream().write(byteArrayOf(4, 1, 0, 0, 0, 0, high, low, 4, 0, 0, 0, 0, 0, high, low))
            current.getOutputStream().flush()
            lastSendTime = System.currentTimeMillis()
            true
        } catch (e: IOException) {
            close()
            false
        }
    }

    fun close() {
        try {
            socket?.close()
        } catch (e: IOException) {
        }
        socket = null
        state = 0
    }

    companion object {
        const val PORT = 49160
        private const val CONNECT_TIMEOUT_MS = 2000

        /** "SKY 000.001\n" then 1 and 0, as the one-shot connector writes it before its key packets. */
        private val HEADER = byteArrayOf(83, 75, 89, 32, 48, 48, 48, 46, 48, 48, 49, 10, 1, 0)
    }
}
