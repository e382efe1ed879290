package app.firetv

import app.base.PresenterWrapper

/** The presenter a wrapper belongs to (the controller's owner). */
internal val PresenterWrapper.presenter: Any?
    get() = owner
