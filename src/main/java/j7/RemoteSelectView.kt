/*
 * Lets the picker's presenter reach the screen's list, page indicator and help view, and open the
 * form or a remote's screen. It also keeps the adapter and the current list position between the
 * presenter's calls.
 */
package j7

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.yarolegovich.discretescrollview.DiscreteScrollView
import k7.RemoteSelectAdapter
import me.relex.circleindicator.CircleIndicator2
import t7.RemoteItem

/** What the remote picker's presenter needs from its screen. */
interface RemoteSelectView {
    fun getRemotesRV(): DiscreteScrollView
    fun getTVQuestionMark(): View
    fun getScrollIndicator(): CircleIndicator2
    fun openForm()
    fun openSessionScreen(remote: RemoteItem)
    fun handleRemoteData(remote: RemoteItem?, data: ByteArray?)
    fun getScope(): LifecycleCoroutineScope
    /**
     * The view holds the adapter; it stays null until initRemoteSelect sets it, and the presenter
     * returns early while it is null.
     */
    fun setRemoteSelectAdapter(adapter: RemoteSelectAdapter?)
    fun getRemoteSelectAdapter(): RemoteSelectAdapter?
    fun setCurrRVPosition(currRVPosition: Int)
    /**
     * The list position to restore on resume; the presenter sets it on idle scrolls and when it
     * starts.
     */
    fun getCurrRVPosition(): Int
    fun getActivity(): AppCompatActivity
}
