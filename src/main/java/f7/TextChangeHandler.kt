/*
 * Replaces the whole text of the remote adapter's open input session with each new text from the
 * dialog.
 */
package f7

import X4.WsEventsHandler
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity

/** The remote's text dialog typing: the text goes to the adapter's open text input. */
class TextChangeHandler(private val activity: SmartOnlineContainerActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        (App.remoteAdapter as? WsEventsHandler)?.textInputSession?.text = text
    }
}
