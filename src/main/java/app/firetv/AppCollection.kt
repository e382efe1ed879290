package app.firetv

import com.bravovik.SkyRemoteUK.App
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

/** The app's own collection in the remote store, named by the app's package. */
internal fun FirebaseFirestore.appCollection(): CollectionReference = collection(App.instance.packageName)
