// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): an unwrapped type.
package N9

interface x_2
