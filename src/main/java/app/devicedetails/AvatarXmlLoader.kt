package app.devicedetails

import androidx.constraintlayout.widget.ConstraintLayout
import app.devices.details.AvatarNameSetLambda
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listitems.ListItem
import org.xmlpull.v1.XmlPullParser
import java.util.LinkedList

/**
 * Loads the avatar XML resource and posts the list of avatars on screen.
 *
 * @property layout The main layout view of the fragment.
 * @property device The device data model.
 * @property avatarNameSet The function to call when an avatar is selected.
 */
class AvatarXmlLoader(
    private val layout: ConstraintLayout,
    private val device: SavedContactableDevice,
    private val avatarNameSet: AvatarNameSetLambda
) {

    /**
     * Loads and displays the avatars from the XML resource.
     */
    suspend fun load() {
        // this will parse the avatar xml, and post the avatars on screen :)
        val items = Ref.ObjectRef<Int>()
        val avatars: LinkedList<ListItem> = LinkedList()
        var i = 0
        // The parser starts at START_DOCUMENT and is advanced one event at a time until
        // END_DOCUMENT.
        val parser = layout.resources.getXml(R.xml.avatars)
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name == "avatar") {
                    val name = parser.getAttributeValue(null, "name")
                    // A missing resource attribute yields 0, which is never a valid resource id,
                    // so such entries are dropped below.
                    val resource = parser.getAttributeResourceValue(null, "resource", 0)
                    if (name != null && resource != 0) {
                        val data = ListItem(
                            itemIdentifier = name,
                            id = resource
                        )
                        avatars.add(data)
                        // If no avatar name matches the device, the selection ref is never set; if
                        // several match, the last one wins.
                        if (name == device.avatarName) items.element = i
                        i++
                    }
                }
            }
            parser.next()
        }
        parser.close()

        // Parsing runs on the caller's dispatcher; only the dialog is built on the main thread.
        withContext(Dispatchers.Main) {

            val avatarListLoader = AvatarListLoader(
                layout,
                items = avatars,
                selectedIndex = items,
                avatarNameSet
            )

            avatarListLoader.show()
        }
    }
}
