// Stand-in for Cast's media queue listener (not served).
package queue

import media.QueueItem

interface QueueCallback {
    fun zza()
    fun zzb()
    fun zzc()
    fun zzd()
    fun zzh(itemIds: IntArray)
    fun zzk()
    fun zzl()
    fun zzm()
    fun setMethods(items: Array<QueueItem>)
    fun onItemIdsInserted(beforeId: Int, itemIds: IntArray)
    fun onItemIdsRemoved(itemIds: IntArray)
    fun onCallEnded(first: ArrayList<*>, second: ArrayList<*>, code: Int)
    fun onIntArrays(values: IntArray)
}
