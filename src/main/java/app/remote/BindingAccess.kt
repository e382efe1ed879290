package app.remote

import Z6.BaseActivity
import Z6.ContainerBinding
import androidx.constraintlayout.widget.ConstraintLayout

/** The container screen's binding, under the name the callbacks use. */
internal fun BaseActivity.requireBinding(): ContainerBinding = containerBinding()

/** The container's content layout, under the name the callbacks use. */
internal val ContainerBinding.contentLayout: ConstraintLayout?
    get() = containerLayout
