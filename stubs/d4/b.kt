// Stand-in for Firebase's UserAgentPublisher (bundled under an obfuscated name): a = the user agent.
package d4

class b(private val userAgent: String) {
    fun a(): String = userAgent
}
