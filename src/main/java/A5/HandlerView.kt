package A5

import android.content.Context
import android.view.View

/** A view in the remote screen's container (tag 5053) that handles the connection itself. */
class HandlerView(context: Context) : View(context)
