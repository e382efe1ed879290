// Stand-in for the HTTP client's handshake response (not served).
package websocket

class Response(val code: Int)
