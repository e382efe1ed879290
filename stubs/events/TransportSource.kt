// Stand-in for the transport runtime's transport factory (not served).
package events

interface TransportSource
