// Stand-in for the transport runtime's event encoding name (not served).
package events

class EventEncoding(val name: String)
