// Stand-in for the RPC library's request metadata (not served).
package headers

class RequestHeaders
