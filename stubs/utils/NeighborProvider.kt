// Stand-in for kotlin-reflect's graph neighbour provider of its DFS utility (kotlin-reflect is not on the class path).
package utils

interface NeighborProvider {
    fun getNeighbors(current: Any?): Iterable<*>
}
