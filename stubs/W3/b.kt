// Stand-in: a Firebase component registrar (obfuscated); only stored.
package W3

class b
