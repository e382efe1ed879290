/*
 * A Gson type adapter factory that declines every type it is asked about.
 */
package app.devices.saved

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Reads and writes saved devices as JSON. Their fields are plain, so Gson's own adapters serve:
 * this factory adds none.
 */
class ContactableDeviceAdapter : TypeAdapterFactory {
    /**
     * Returning null tells Gson this factory does not handle the type, so Gson tries its next
     * factory instead.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = null
}
