// Stand-in: Remote Config's completion lambda (owner and case number) that tells a ConfigFetchListener.
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import configlistener.ConfigFetchListener

class FetchCompleteListener(private val listener: ConfigFetchListener, private val case: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        listener.onFetchComplete(task.isSuccessful)
    }
}
