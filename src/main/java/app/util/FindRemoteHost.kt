package app.util

import app.instructions.InstructionHost
import app.remote.RemoteActivity

/** The remote screen that hosts [host], or null when it is shown elsewhere. */
fun findRemoteHost(host: InstructionHost): Any? = host.context as? RemoteActivity
