// Stand-in for the TV-control library's service description (not served).
package model

class DeviceDescription(@JvmField var name: String, @JvmField var ipAddress: String, @JvmField var port: Int)
