// Stand-in: the TV-control library's volume-status listener under its obfuscated name.
package O

interface w_2 : l0.a_2<Any?>
