package controller

import app.callbacks.CallbackHub

/** Controls a level screen through [hub], whose payload is the slot of the screen's presenter. */
class LevelController(@JvmField var hub: CallbackHub?)
