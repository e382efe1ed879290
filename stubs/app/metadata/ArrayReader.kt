// Stand-in for kotlin-reflect's annotation array visitor (internal).
package app.metadata

interface ArrayReader
