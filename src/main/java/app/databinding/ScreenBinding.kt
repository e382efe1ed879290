package app.databinding

/** The screen binding that holds the floating list (the external TV screen). */
typealias ScreenBinding = com.bravovik.SkyRemoteUK.databinding.FragmentExternalTvBinding
