package discovery.service

import app.service.DeviceService
import app.service.ServiceDescription

/** A TV service whose description may carry a name the user gave the TV ([ServiceDescription.customName]). */
open class NamedDeviceService(serviceId: String, description: ServiceDescription) : DeviceService(serviceId, description)
