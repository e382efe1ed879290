// Stand-in for the transport runtime's schedule callback (not served).
package scheduling

class ScheduleCallback(val kind: Int)
