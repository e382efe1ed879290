// Stand-in for Cast's task-completing callback binder (not served).
package castinternal

import com.google.android.gms.tasks.TaskCompletionSource

class TaskCallbackStub(val completionSource: TaskCompletionSource<*>)
