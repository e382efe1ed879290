// Stand-in for Gson's internal object constructor interface (the served Gson keeps it internal).
package factories

interface InstanceFactory {
    fun createEnumMap(): Any?
}
