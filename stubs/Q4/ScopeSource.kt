// Stand-in: an obfuscated name for the coroutine context of the app's scope; it hands on to kotlinx.coroutines.
package Q4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object ScopeSource : CoroutineContext by (SupervisorJob() + Dispatchers.Default)
