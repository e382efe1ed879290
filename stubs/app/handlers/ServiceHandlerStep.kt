// Stand-in for the TV library's Fire TV discovery provider (not served under this name), with the presenter it reports to.
package app.handlers

import app.smart.presenter.SmartDevicePresenter

class ServiceHandlerStep : ServiceHandler(1) {
    var presenter: SmartDevicePresenter? = null
}
