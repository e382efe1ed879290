package D6

/** The smart-device presenter, under the name the remote screen uses. */
typealias SmartDevicePresenter = app.smart.presenter.SmartDevicePresenter
