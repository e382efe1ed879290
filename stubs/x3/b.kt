// Stand-in for Firebase Crashlytics' ReportQueue (firebase-crashlytics is not served; bundled under
// an obfuscated name): [h] its transport, which TaskRunner kind 3 (library code) flushes.
package x3

class b(@JvmField val h: Any?)
