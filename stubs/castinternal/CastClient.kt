// Stand-in for Cast's API client (not served).
package castinternal

open class CastClient
