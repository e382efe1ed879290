// Stand-in for the TV-control library's HTTP client of a service (not served); [kind] picks its setup.
package app.remote

class RemoteClient(val kind: Int) {
    constructor() : this(0)
}
