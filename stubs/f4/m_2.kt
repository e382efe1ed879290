// Stand-in: Remote Config's metadata client (obfuscated); only passed on.
package f4

class m_2
