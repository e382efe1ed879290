package app.base

/** The volume presenter's controller, which wraps its owning presenter; one type with [controller.VolumeController]. */
typealias PresenterWrapper = controller.VolumeController
