package app.discovery

/** The connection flow's name of the SSDP [model.DiscoveredService]. */
typealias DiscoveredService = model.DiscoveredService
