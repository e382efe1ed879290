// Stand-in for Firebase's FirebaseNoSignedInUserException (firebase-common is not served).
package com.google.firebase.internal.api

import com.google.firebase.FirebaseException

class FirebaseNoSignedInUserException(message: String) : FirebaseException(message)
