// Stand-in for OkHttp's RealConnection (bundled under an obfuscated name): l = noNewExchanges.
package va

class i_2 {
    var noNewExchanges = false
        private set

    fun l() {
        noNewExchanges = true
    }
}
