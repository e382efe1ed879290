// Stand-in for Firebase Sessions' event encoder (not served).
package sessions

class SessionEventEncoder(val owner: Any?, val kind: Int)
