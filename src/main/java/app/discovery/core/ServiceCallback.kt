package app.discovery.core

/** What a discovery task reports its services to (a `ssdp.DiscoveryTask`'s callback). */
interface ServiceCallback
