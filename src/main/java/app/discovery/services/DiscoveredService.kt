package app.discovery.services

/** Discovery's name of the SSDP [model.DiscoveredService]. */
typealias DiscoveredService = model.DiscoveredService
