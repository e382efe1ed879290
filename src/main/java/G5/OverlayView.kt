package G5

import android.content.Context
import android.view.View

/** A view laid over the remote screen; while one is shown (tag 606055) it takes the back press. */
class OverlayView(context: Context) : View(context)
