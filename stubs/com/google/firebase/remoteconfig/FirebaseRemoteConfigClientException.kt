// Stand-in for Remote Config's client exception (firebase-config is not served).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigClientException(message: String, cause: Throwable?) : Exception(message, cause)
