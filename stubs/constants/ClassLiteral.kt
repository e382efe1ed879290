// Stand-in for kotlin-reflect's class-literal constant value (not served).
package constants

class ClassLiteral
