package presenter

/** The presenter of a level screen; [view] is the screen while it is shown. */
class LevelPresenter(@JvmField var view: Any? = null)
