/*
 * A function that yields a factory. Its create ignores modelClass and returns a new
 * ConnectionViewModel, so the unchecked cast only holds when that class is requested.
 */
package f7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The factory of the remote screen's [ConnectionViewModel]. */
class ConnectionViewModelFactoryProducer(private val owner: ViewModelStoreOwner) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ConnectionViewModel() as T
    }
}
