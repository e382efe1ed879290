// Stand-in for a success listener of the bundled libraries (not served).
package tasks

interface SuccessListener {
    fun onSuccess(result: Any?)
}
