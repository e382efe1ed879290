// Stand-in: kotlin-reflect's lookup location (bundled internals).
package lookup

enum class LookupLocation { FROM_JAVA_LOADER }
