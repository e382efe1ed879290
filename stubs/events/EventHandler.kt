// Stand-in for the TV-control library's Netcast event handler (not served).
package events

import app.delegate.NetcastRemote

class EventHandler(val remote: NetcastRemote, val kind: Int)
