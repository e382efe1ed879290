// Stand-in for the TV library's service config holding a pairing token (not served under this name).
package app.service.config

class TokenHolder {
    var token: String? = null

    /** The token last committed. */
    var committedToken: String? = null
        private set

    fun commit() {
        committedToken = token
    }
}
