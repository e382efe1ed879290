// Stand-in: Remote Config's fetch handler (obfuscated); only passed on.
package f4

class j_2
