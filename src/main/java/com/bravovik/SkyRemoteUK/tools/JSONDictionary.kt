package com.bravovik.SkyRemoteUK.tools

/** A remote-store document read as a dictionary: its `dict` field. */
class JSONDictionary(val dict: Map<String, Any?>? = null)
