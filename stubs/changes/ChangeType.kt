// Stand-in: Firestore's document change type (bundled internals).
package changes

enum class ChangeType { REMOVED, ADDED, MODIFIED, METADATA }
