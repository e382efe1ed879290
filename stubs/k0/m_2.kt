// Stand-in: the TV-control library's volume listener under its obfuscated name.
package k0

interface m_2 : l0.a_2<Any?>
