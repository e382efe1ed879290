// Stand-in for kotlin-reflect's annotation argument visitor (not served).
package visitors

import constants.ClassLiteral
import names.ClassIdentifier
import names.Identifier

interface ArgumentVisitor {
    fun visit(name: Identifier, value: Any?)

    fun onAnnotation(name: Identifier?, value: ClassLiteral?)

    fun onValueVisited(name: Identifier?, kind: ClassIdentifier?, value: Identifier?)

    fun visitAnnotation(name: ClassIdentifier?, visitedClassName: Identifier?): ArgumentVisitor?

    fun visitFieldValue(name: Identifier): ArrayArgumentVisitor?
}
