package host

import android.content.Context
import android.content.ContextWrapper

/** The context a dialog is hosted in: the screen's context, handed on unchanged. */
open class HostContext(base: Context) : ContextWrapper(base)
