// Stand-in for Firebase Crashlytics' file store (internal): where its files live.
package app.crashlytics

import java.io.File

class FileStore(val filesDirectory: File)
