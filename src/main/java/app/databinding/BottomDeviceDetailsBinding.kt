package app.databinding

/** The device details sheet's binding, under the name its helpers use. */
typealias BottomDeviceDetailsBinding = com.bravovik.SkyRemoteUK.databinding.BottomDeviceDetailsBinding
