// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a module descriptor.
package O9

interface f
