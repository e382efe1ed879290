package app.ui.anim

import android.view.View
import app.util2.SharedUtils

/** Fades the view out over [duration] ms (then GONE) and runs [onEnd]; the same as SharedUtils.fadeOutWithDefaults. */
fun View.fadeOut(duration: Long, onEnd: Runnable?) = SharedUtils.fadeOutWithDefaults(this, duration, onEnd)
