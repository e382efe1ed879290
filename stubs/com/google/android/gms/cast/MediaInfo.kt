// Stand-in for the Cast SDK's media description (play-services-cast is not served).
package com.google.android.gms.cast

class MediaInfo(@JvmField val contentId: String)
