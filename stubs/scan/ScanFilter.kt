// Stand-in for the TV-control library's discovery filter (not served): a service id and the
// search target or mDNS type that finds it.
package scan

class ScanFilter(val serviceId: String, val filter: String)
