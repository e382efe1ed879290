// Stand-in for kotlin-reflect's string-array argument collector of the header reader (not served).
package header

import visitors.ArrayArgumentVisitor

class StringArrayCollector(val owner: Any?, val kind: Int) : ArrayArgumentVisitor
