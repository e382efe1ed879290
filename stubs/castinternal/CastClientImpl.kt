// Stand-in for Cast's client implementation (not served): its bound service.
package castinternal

class CastClientImpl(@JvmField val service: Any?) : CastClient()
