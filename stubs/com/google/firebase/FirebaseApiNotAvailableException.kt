// Stand-in for Firebase's FirebaseApiNotAvailableException (firebase-common is not served).
package com.google.firebase

class FirebaseApiNotAvailableException(message: String) : FirebaseException(message)
