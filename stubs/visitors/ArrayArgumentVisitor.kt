// Stand-in for kotlin-reflect's annotation array-argument visitor (not served).
package visitors

interface ArrayArgumentVisitor
