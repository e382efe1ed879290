// Stand-in for kotlin-reflect's ClassId (internal): a class reference.
package app.metadata.names

class ClassRef(val name: String)
