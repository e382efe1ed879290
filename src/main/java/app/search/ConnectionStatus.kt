package app.search

/** The listener of [ServiceDiscoveryManager], under the name the manager declares it with. */
typealias ConnectionStatus = ServiceDiscoveryListener
