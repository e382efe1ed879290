// Stand-in for the TV library's capability filter (not served under this name).
package app.discovery

class DiscoveryFilter {
    var capabilities: List<String> = emptyList()
}
