// Stand-in for Cloud Firestore (not served): an in-process document store with the called members of the real API.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

/**
 * Documents live only in process memory and every task has already completed, unlike Cloud
 * Firestore, whose reads and writes go to its backend and complete later.
 */
class FirebaseFirestore private constructor() {
    private val collections = ConcurrentHashMap<String, CollectionReference>()

    fun collection(path: String): CollectionReference = collections.getOrPut(path) { CollectionReference(path) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(val path: String) {
    private val documents = ConcurrentHashMap<String, DocumentReference>()

    fun document(id: String): DocumentReference = documents.getOrPut(id) { DocumentReference("$path/$id") }
}

class DocumentReference internal constructor(val path: String) {
    @Volatile
    private var stored: Map<String, Any?>? = null

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(stored?.let { HashMap(it) }))

    fun set(data: Map<String, Any?>): Task<Void?> {
        stored = HashMap(data)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void?> {
        stored = null
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val data: Map<String, Any?>?)
