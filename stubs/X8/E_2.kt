// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a package fragment.
package X8

interface E_2
