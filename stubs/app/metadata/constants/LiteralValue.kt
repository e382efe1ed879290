// Stand-in for kotlin-reflect's ClassLiteralValue (internal).
package app.metadata.constants

class LiteralValue(val value: Any?)
