// Stand-in for the transport runtime's event priority (not served).
package events

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
