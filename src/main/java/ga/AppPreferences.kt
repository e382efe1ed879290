/*
 * Wraps the preferences store for flags, numbers and strings that fall back to resource defaults,
 * and drives the remote picker screen through its RemoteSelectView. initRemoteSelect must run
 * first: it builds the RemoteSelectAdapter and hands it to the view, and startRemoteSelect and
 * handleRemoteData fetch it back and return early while none is set. A pick is stored under
 * curr_session_state_name, which startRemoteSelect reads to scroll back to that remote. The view's
 * current position is updated on every idle scroll, and resumeRemoteSelect uses it to restore the
 * list.
 */
package ga

import androidx.recyclerview.widget.RecyclerView
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import j7.RemoteSelectView
import k7.RemoteSelectAdapter
import me.relex.circleindicator.CircleIndicator2
import p7.SessionState
import t7.RemoteItem

/**
 * Preference helpers over the app's store, and the remote picker's presenter: it offers one remote
 * per session state and opens the picked one's screen.
 */
object AppPreferences {

    /** Sets the flag [key]. */
    @JvmStatic
    fun setFlag(prefs: prefs.AppPreferences, key: String) {
        // Only ever writes true; this helper never clears the flag.
        prefs.setBoolean(key, true)
    }

    /**
     * Gives 0 when the key was never stored.
     */
    @JvmStatic
    fun getInt(prefs: prefs.AppPreferences, key: String): Int = prefs.getInt(key, 0)

    /** The stored value of [key], else the default the app ships as the string resource of that name. */
    @JvmStatic
    fun getString(prefs: prefs.AppPreferences, key: String): String? {
        val stored = prefs.getString(key, null)
        // A stored value always wins, so the resource is read only for keys never written.
        if (stored != null) return stored
        val app = App.instance
        // getIdentifier returns 0 when no string resource has this name, so a key with neither a
        // stored value nor a resource gives null.
        val id = app.resources.getIdentifier(key, "string", app.packageName)
        return if (id != 0) app.getString(id) else null
    }

    /** Fills the picker: the remotes, the page indicator, and the "?" that opens the form. */
    @JvmStatic
    fun initRemoteSelect(view: RemoteSelectView) {
        // The list order sets each remote's position: SMART is 0, IR_BUILTIN 1 and IR_INPUT 2.
        // startRemoteSelect looks these positions up by state name.
        val remotes = listOf(
            RemoteItem(SessionState.SMART, R.string.remote_smart),
            RemoteItem(SessionState.IR_BUILTIN, R.string.remote_ir_builtin),
            RemoteItem(SessionState.IR_INPUT, R.string.remote_ir_input)
        )
        val adapter = RemoteSelectAdapter(remotes) { remote ->
            // openSessionScreen opens the screen of the stored state, so the pick is stored first.
            com.bumptech.glide.c_2.q().j("curr_session_state_name", remote.sessionState.name)
            view.openSessionScreen(remote)
        }
        // The view keeps the adapter, so startRemoteSelect and handleRemoteData can reach it; both
        // do nothing before this call.
        view.setRemoteSelectAdapter(adapter)
        val list = view.getRemotesRV()
        list.adapter = adapter
        val indicator: CircleIndicator2 = view.getScrollIndicator()
        // The indicator follows the list's snap helper, and the observer registered next keeps its
        // dot count in step with adapter changes.
        indicator.attachToRecyclerView(list, list.snapHelper)
        adapter.registerAdapterDataObserver(indicator.adapterDataObserver)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Negative positions are skipped, so the saved position stays a valid index
                    // for resumeRemoteSelect.
                    val position = list.getCurrentItem()
                    if (position >= 0) view.setCurrRVPosition(position)
                }
            }
        })
        view.getTVQuestionMark().setOnClickListener { view.openForm() }
    }

    /** Shows the remote of the stored session state first, when one is stored. */
    @JvmStatic
    fun startRemoteSelect(view: RemoteSelectView) {
        val adapter = view.getRemoteSelectAdapter() ?: return
        // With nothing stored yet, the list stays at its first remote.
        val stateName = com.bumptech.glide.c_2.q().getString("curr_session_state_name", null) ?: return
        // Matches by enum name, so a stored name that matches no item gives -1 and nothing moves.
        val position = adapter.items.indexOfFirst { it.sessionState.name == stateName }
        if (position >= 0) {
            // The position is saved as well, so a later resumeRemoteSelect comes back to this
            // remote rather than to the start.
            view.setCurrRVPosition(position)
            view.getRemotesRV().scrollToPosition(position)
        }
    }

    /** Back on the picker: the list shows the remote it showed before. */
    @JvmStatic
    fun resumeRemoteSelect(view: RemoteSelectView) {
        // Scrolls to whatever position the view last saved through setCurrRVPosition.
        view.getRemotesRV().scrollToPosition(view.getCurrRVPosition())
    }

    /** Hands [data], the picture of [remote], to the list. */
    @JvmStatic
    fun handleRemoteData(view: RemoteSelectView, remote: RemoteItem?, data: ByteArray?) {
        // Data that arrives before initRemoteSelect, for a null remote or for a remote not in the
        // list is dropped.
        val adapter = view.getRemoteSelectAdapter() ?: return
        if (remote == null) return
        val position = adapter.items.indexOf(remote)
        if (position < 0) return
        // The bytes stay on the item, so any later rebind decodes them again; notifyItemChanged
        // redraws only that row.
        remote.data = data
        adapter.notifyItemChanged(position)
    }
}
