// Stand-in for Cast's remote call marker (not served).
package castinternal

interface CastRemoteCall
