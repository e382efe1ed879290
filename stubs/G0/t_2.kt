// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a deserialization context.
package G0

interface t_2
