// Stand-in for the TV-control library's installed-app entry (not served).
package apps

class AppEntry(val id: String)
