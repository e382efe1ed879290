// Stand-in for Firebase's base exception (firebase-common is not served).
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
