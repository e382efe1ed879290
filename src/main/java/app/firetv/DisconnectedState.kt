package app.firetv

import com.bumptech.glide.c_2

/** Sent when no usable TV is left. */
object DisconnectedState : c_2()
