// Stand-in for an SDK's server address (internal): its scheme.
package app.net

class ServerAddress(val scheme: Scheme) {
    enum class Scheme { HTTPS, HTTP }
}
