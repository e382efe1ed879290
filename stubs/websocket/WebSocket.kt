// Stand-in for the HTTP client's web socket (not served).
package websocket

interface WebSocket
