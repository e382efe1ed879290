/*
 * A container screen that tracks which remote page it shows and names its top bar after that page.
 */
package app.remote

import Z6.ContainerBinding
import app.remote.pages.RemotePage
import base.BaseActivity
import com.bravovik.SkyRemoteUK.topbar.TopBarView

/** A remote screen in the container (top bar and content), showing one [RemotePage] at a time. */
open class RemoteActivity : BaseActivity() {
    /**
     * Starts at REMOTE; only showPage changes it.
     */
    var currentPage: RemotePage = RemotePage.REMOTE
        private set

    fun screenBinding(): ContainerBinding = containerBinding()

    /** Shows [page]: it becomes the current page and names the top bar. */
    fun showPage(page: RemotePage) {
        // The page is recorded even when the top bar is not a TopBarView; in that case the title
        // is left unchanged.
        currentPage = page
        (screenBinding().topBar as? TopBarView)?.title = page.name
    }
}
