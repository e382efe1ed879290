// Stand-in for a dependency provider of the Firebase component runtime (not served).
package providers

interface ValueProvider {
    fun get(): Any?
}
