package com.bravovik.SkyRemoteUK.connect

/** The connection's settings are gone. */
class MissingResourcesException(message: String) : Exception(message)
