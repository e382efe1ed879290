// Stand-in for kotlin-reflect's class id (not served).
package names

class ClassIdentifier(val value: String)
