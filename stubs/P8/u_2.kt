// Stand-in: Kotlin's property reference type (KProperty) under its obfuscated name; only used as a type.
package P8

interface u_2<out V>
