// Stand-in: the Cast SDK's request-tracker callback (bundled internals): completed or replaced.
package castinternal

interface RequestCallback {
    fun onRequestCompleted(requestId: Long, statusCode: Int, customData: RequestPayload?)

    fun zzb(requestId: Long)
}
