package K7

import android.view.View

/** A group row of the device details list whose header toggles the group. */
open class BaseItemViewHolder(view: View) : b(view)
