/*
 * Packs many unrelated behaviours into one class: a numeric `kind` picks the branch each shared
 * member takes, and two untyped slots, `primary` and `secondary`, hold whatever that kind needs.
 * Each constructor fixes the kind and fills the slots, and members cast the slots to the types
 * their kind expects, so calling a member on a holder built for another kind can throw
 * ClassCastException. Some kinds span several calls: kind 3 is made by acquireCrossProcessLock and
 * ended by releaseLock, and kind 12 collects entries through add and prints them in toString. Kind
 * 6 drives a SkySocketClient directly, while the default remote path reaches the device through
 * stored preferences and a fresh socket per key. The onSuccess, onFailure and X callbacks route
 * task results by kind to listeners or services.
 */
package app.core

import O.w_2

import P8.G_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import W2.r_2

import X.a_2


import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.util.Xml

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzari
import com.google.android.gms.internal.ads.zzarn
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzafn
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.internal.measurement.zzdh
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbr
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

import e1.h

import app.delegate.i_2

import app.remote.B0_2
import app.remote.B1_2
import app.remote.E0_2
import app.remote.K0_2
import app.remote.O_2
import app.remote.o0_2
import app.remote.t1_2

import f4.o_2

import g9.A_2

import i.v_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory

import k0.m_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.SAXException
import org.xmlpull.v1.XmlPullParser

import platform.UserPlatform

import protocol.ProtocolType

import skydevice.ConnectionListener
import app.remote.connect.SkyType

import skyinfo.SkyInfoClient

import skysocket.SkySocketClient

import storage.DeviceStore

/**
 * Slot contents differ per kind; check the constructor that sets a kind before relying on what a
 * member casts `primary` or `secondary` to.
 */
class FlexibleHolder : ReadOnlyProperty<Any?, Any?>, zzari, l0.a_2<Any?>, B0_2<Any?>, r_2, A_2, Continuation<Any?, Any?> {
    // Selects which behaviour the shared members take and what primary/secondary hold.
    val kind: Int
    /**
     * Reassigned after construction by setListener, getDataFile, setValue and sendKey, so its
     * content can change over the holder's life.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * The secondary value comes before the primary one here, the reverse of the four-argument
     * constructor below.
     */
    constructor(kind: Int, secondaryValue: Any?, primaryValue: Any?) {
        this.kind = kind
        secondary = secondaryValue
        primary = primaryValue
    }

    companion object {
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): FlexibleHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock() waits while another process holds the file, and throws
                // OverlappingFileLockException if this JVM already holds an overlapping lock on
                // it.
                lock = channel.lock()
                return FlexibleHolder(3, channel, lock, false)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // Reached only after a failure, so lock and channel are either null or half set up and
            // are freed here.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    private fun noopFirst() {}

    private fun noopThird(error: m0.c_2) {}

    private fun noopSecond() {}

    /**
     * Kind 14 only. Clients that do not need Play services get 0 straight away. Otherwise the
     * answer is cached per minimum APK version in the SparseIntArray. On a miss, a cached higher
     * version whose value is 0 gives 0. Example: cache {20000: 0}, request 15000 → 0, and 15000→0
     * is stored. With cache {20000: 2} the scan finds nothing, so J1.f's d decides and its value
     * is cached.
     */
    fun resolveAvailabilityCode(context: Context, client: com.google.android.gms.common.api.g_2): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val requiresGooglePlayServices = client.requiresGooglePlayServices()
        var code = 0
        if (!requiresGooglePlayServices) {
            return 0
        }
        val minApkVersion = client.getMinApkVersion()
        val cache = primary as SparseIntArray
        // -1 is the default for a missing key, so it marks a cache miss.
        var result = cache.get(minApkVersion, -1)
        if (result == -1) {
            var index = 0
            while (true) {
                // Running past the last cached entry without a match sets code to -1 as a flag
                // meaning "ask the J1.f instance".
                if (index >= cache.size()) {
                    code = -1
                    break
                }
                val keyAt = cache.keyAt(index)
                // A newer version already known to be available answers for this one too.
                if (keyAt > minApkVersion && cache.get(keyAt) == 0) {
                    break
                }
                index++
            }
            result = if (code == -1) {
                (secondary as J1.f).d(context, minApkVersion)
            } else {
                code
            }
            cache.put(minApkVersion, result)
            return result
        }
        return result
    }

    /**
     * Error callback routed by kind: 18 ignores it, 19 and 20 hand it to a_2.d with the listener
     * in primary. Any other kind sets the i_2 service's B to 2 and passes the error to its f_2
     * when f_2 is present.
     */
    override fun X(error: m0.c_2) {
        when (kind) {
            18 -> {
            }
            19 -> a_2.d(primary as m_2, error)
            20 -> a_2.d(primary as w_2, error)
            else -> {
                val service = secondary as i_2
                service.B = 2
                val subscription = service.f_2
                subscription?.j(error)
            }
        }
    }

    /**
     * Kind 12 only: stores "name=value", for example add(5, "count") gives "count=5", in insertion
     * order for toString.
     */
    fun add(value: Any?, name: String) {
        (primary as ArrayList<String>).add("$name=$value")
    }

    /**
     * Kind 25: runs o_2's e(0L) only when the listener set in primary holds at least one entry. It
     * is synchronized on this holder.
     */
    @Synchronized
    fun startIfListening() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as o_2).e(0L)
        }
    }

    /**
     * Kind 6 connects the SkySocketClient on the IO dispatcher and reports to the listener kept in
     * secondary; any exception goes to onError instead of escaping. Other kinds report to the
     * listener in primary. A ping answered within 500 ms reports success at once. Otherwise an
     * info request with a 2000 timeout decides, and on success the device's MAC is stored before
     * reporting.
     */
    suspend fun connect(context: Context, host: String, ip: String) {
        when (kind) {
            6 -> {
                withContext(Dispatchers.IO) {
                    val listener = secondary as ConnectionListener?
                    try {
                        (primary as SkySocketClient).connect(context, ip)
                        listener?.onConnected(this@FlexibleHolder)
                    } catch (e: Exception) {
                        listener?.onError(e)
                    }
                }
            }
            else -> {
                if (isReachable(ip, 500L)) {
                    (primary as ConnectionListener?)?.onConnected(this)
                    return
                }
                // Returns a Result; exceptionOrNull() being null is the success case, and only
                // then is the payload cast to JSONObject.
                val info = SkyInfoClient.fetchInfo(ip, 2000)
                if (info.exceptionOrNull() == null) {
                    val json = info.getOrNull() as JSONObject
                    var mac: String? = null
                    try {
                        // getString throws when "MACAddress" is absent; mac then stays null,
                        // nothing is saved, and onConnected is still called.
                        mac = json.getString("MACAddress")
                    } catch (e: Exception) {
                    }
                    if (mac != null) {
                        // Saving needs a type stored under "sky_last_sky_type": with none, skyType
                        // stays null and the !! below throws. A stored name X gives the adapter
                        // string "SkyXAdapter".
                        val savedType = com.bumptech.glide.c_2.q().d("sky_last_sky_type", null)
                        var skyType: SkyType? = null
                        if (savedType != null) {
                            skyType = SkyType.valueOf(savedType)
                        }
                        DeviceStore.save(host, ip, "Sky" + skyType!!.name + "Adapter", listOf(mac))
                    }
                    (primary as ConnectionListener?)?.onConnected(this)
                } else {
                    (primary as ConnectionListener?)?.onError(Exception("Error: No response"))
                }
            }
        }
    }

    /**
     * Kind 6 closes the client only while its socket exists and reports connected. Every other
     * kind opens a socket per key in sendKey, so there is nothing to close here.
     */
    fun disconnect() {
        when (kind) {
            6 -> {
                val client = primary as SkySocketClient
                val socket = client.socket
                if (socket != null && socket.isConnected) {
                    client.close()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Kind 11: turns classId into a binary class name and loads it with the class loader in
     * primary. Dots in the relative name become '$'. When classId.g().d() is false, the package
     * text and a dot are put in front. Example: g() renders "a.b" and the relative name is
     * "Outer.Inner", giving "a.b.Outer$Inner". A null from loading or from T1.a_2.l gives null.
     */
    fun findKotlinClass(classId: w9.b, jvmMetadataVersion: v9.f): B1_2? {
        val relativeName = classId.h().b().replace('.', '$')
        val className = if (!classId.g().d()) "${classId.g()}.$relativeName" else relativeName
        val loadedClass = G_2.m0(primary as ClassLoader, className)
        if (loadedClass != null) {
            val kotlinClass = T1.a_2.l(loadedClass)
            if (kotlinClass != null) {
                return B1_2(kotlinClass, 13)
            }
        }
        return null
    }

    /**
     * Delegate read: returns secondary, the value setValue last stored.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return secondary
    }

    /**
     * Builds one assignment per rollout in configContainer.g. Only the first affected parameter
     * key is used, with a warning when there are more, and an empty key array gives the key "".
     * The value comes from the config in primary, then from the one in secondary, else "".
     * Example: key "k" missing from primary but "x" in secondary gives value "x". Any
     * JSONException while reading a rollout aborts the whole build.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun buildRolloutsState(configContainer: f4.g_2): i4.d {
        val rollouts = configContainer.g
        val templateVersion = configContainer.f
        val assignments = HashSet<i4.e>()
        for (i in 0 until rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                val parameterKey = affectedKeys.optString(0, "")
                val active = (primary as f4.e).c()
                var defaultValue: String? = null
                var value: String?
                if (active != null) {
                    value = try {
                        active.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    value = null
                }
                if (value == null) {
                    val defaults = (secondary as f4.e).c()
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.b.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    value = defaultValue ?: ""
                }
                val builder = i4.b()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = parameterKey
                builder.d = value
                builder.e = templateVersion
                // Sets bit 0 of f_2 and keeps its other bits, after e has been assigned.
                builder.f_2 = (builder.f_2.toInt() or 1).toByte()
                // Assignments go into a HashSet, so equal ones collapse to one entry.
                assignments.add(builder.a())
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        return i4.d(assignments)
    }

    /**
     * Lazily makes "PersistedInstallation.<f()>.json" in the app's files directory. The null check
     * is repeated inside the lock so two threads racing here keep one File. app.a() runs before a
     * is read.
     */
    fun getDataFile(): File {
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    val app = secondary as Y2.g_2
                    app.a()
                    val filesDir = app.a.filesDir
                    val name = "PersistedInstallation." + (secondary as Y2.g_2).f() + ".json"
                    primary = File(filesDir, name)
                }
            }
        }
        return primary as File
    }

    /**
     * Records key in primary's ordered list once and returns the live list mapped to it in
     * secondary, creating an empty one first. Callers mutate the stored list directly.
     */
    @Synchronized
    fun getOrCreateList(key: String): MutableList<Any?> {
        val keys = primary as ArrayList<String>
        if (!keys.contains(key)) {
            keys.add(key)
        }
        val lists = secondary as HashMap<String, MutableList<Any?>>
        var list = lists[key]
        if (list == null) {
            list = ArrayList()
            lists[key] = list
        }
        return list
    }

    /**
     * Walks keys in their first-registration order. It adds entry.b when entry.a is dataClass or
     * one of its supertypes and entry.b is resultClass or one of its subtypes. A class reached by
     * several entries is kept once. Example: an entry (Object, String) with dataClass Integer and
     * resultClass CharSequence adds String.
     */
    @Synchronized
    fun getRegisteredClasses(dataClass: Class<*>, resultClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (key in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, MutableList<Any?>>)[key] ?: continue
            for (entry in entries as List<Q.e>) {
                if (entry.a.isAssignableFrom(dataClass) && resultClass.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    /**
     * Kind 13: looks up a string resource by name in the package the constructor found.
     * getIdentifier returns 0 for an unknown name, which gives null rather than a
     * Resources.NotFoundException.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Kind 6 is the only kind that reports LEGACY.
     */
    fun getProtocolType(): ProtocolType {
        return when (kind) {
            6 -> ProtocolType.LEGACY
            else -> ProtocolType.MODERN
        }
    }

    /**
     * A timeout makes withTimeoutOrNull return null, which counts as unreachable. The same number,
     * in milliseconds, is also the limit passed to isReachable.
     */
    suspend fun isReachable(host: String, timeout: Long): Boolean {
        val reachable = withTimeoutOrNull(timeout) {
            InetAddress.getByName(host).isReachable(timeout.toInt())
        }
        return reachable ?: false
    }

    /**
     * Writes the JSON to a temp file in filesDir and renames it onto getDataFile(), so the data
     * path is never left holding a partly written file. JSON and IO failures, including a failed
     * rename, are swallowed and the caller learns nothing.
     */
    fun writeEntry(entry: Y3.b) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            json.put("Status", v_2.d(entry.b))
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e)
            json.put("FisError", entry.g)
            val app = secondary as Y2.g_2
            app.a()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            if (!file.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Trigger registration failed. With flag F0 off it just runs o1 and logs. With it on, the
     * trigger from primary goes back into j1() and a retry is scheduled after D seconds, with D
     * doubling each time. Trace from D=1: retries after 1, 2, 4 … 64 s. The failure at D=64
     * schedules 64 s and sets D=128. The next failure sees 128 > 64, resets D to 1, logs and
     * schedules nothing.
     */
    override fun onFailure(e: Throwable) {
        val service = secondary as E0_2
        service.N0()
        service.C = false
        val scion = service.b_2 as o0_2
        if (!scion.x.Y0(null, f2.v_2.F0)) {
            service.o1()
            service.zzj().x.c("registerTriggerAsync failed with throwable", e)
            return
        }
        service.j1().add(primary as t1_2)
        if (service.D > 64) {
            service.D = 1
            val logger = service.zzj()
            val appId = O_2.R0(scion.j().U0())
            val error = O_2.R0(e.toString())
            logger.C.d("registerTriggerAsync failed. May try later. App ID, throwable", appId, error)
            return
        }
        val logger = service.zzj()
        val appId = O_2.R0(scion.j().U0())
        val delay = O_2.R0(service.D.toString())
        val error = O_2.R0(e.toString())
        logger.C.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
        val delaySeconds = service.D
        // The retry runner K0_2 is created once and reused for later delays.
        if (service.E == null) {
            service.E = K0_2(service, scion, 0)
        }
        service.E.b((delaySeconds * 1000).toLong())
        // Back off exponentially before the next attempt.
        service.D = service.D shl 1
    }

    /**
     * Success callback routed by kind; the branch for kind 21 and the default one update the same
     * services that X and onFailure touch on failure.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            18 -> {
                val key = primary as String
                val caller = "Launcher.$key"
                val editor = secondary as f0.b
                // Calls e on the f0.b object for both the "Launcher.<key>" and
                // "Launcher.<key>.Params" names.
                editor.e(caller)
                editor.e("Launcher.$key.Params")
            }

            // Reads the first text node after a CurrentVolume start tag and scales it by 1/100.
            // Example: "<CurrentVolume>35</CurrentVolume>" gives 0.35. Parse errors leave text as
            // "", parseInt then throws NumberFormatException, which is caught, so the listener
            // receives 0.0.
            19 -> {
                var response = o as String?
                var volume = 0
                // A reply starting with "&lt;" is escaped XML and is unescaped before parsing.
                if (response != null && response.length >= 4 && response.trim().substring(0, 4) == "&lt;") {
                    response = Html.fromHtml(response).toString()
                }
                val parser: XmlPullParser = Xml.newPullParser()
                var text: String? = ""
                try {
                    parser.setInput(StringReader(response))
                    var inVolume = false
                    var next: Int
                    do {
                        next = parser.next()
                        if (next == XmlPullParser.START_TAG) {
                            if ("CurrentVolume" == parser.name) {
                                inVolume = true
                            }
                        } else if (next == XmlPullParser.TEXT && inVolume) {
                            text = parser.text
                            break
                        }
                    } while (next != XmlPullParser.END_DOCUMENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    volume = Integer.parseInt(text)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                val level = (volume / 100.0).toFloat()
                a_2.e(primary as m_2, level)
            }

            // Parses the XML reply with o0.c_2, which yields a JSONObject. A parse failure prints
            // the error and returns without telling the listener. The object's "mute" and "level"
            // values are then copied into a k0.n_2 state for it.
            20 -> {
                val result = o as String
                val spf = SAXParserFactory.newInstance()
                var parsedResponse: JSONObject?
                try {
                    val ins = ByteArrayInputStream(result.toByteArray(Charsets.UTF_8))
                    val parser = spf.newSAXParser()
                    val saxHandler = o0.c_2()
                    parser.parse(ins, saxHandler)
                    parsedResponse = saxHandler.a
                } catch (error: ParserConfigurationException) {
                    error.printStackTrace()
                    parsedResponse = null
                } catch (error: SAXException) {
                    error.printStackTrace()
                    parsedResponse = null
                } catch (error: IOException) {
                    error.printStackTrace()
                    parsedResponse = null
                }
                if (parsedResponse == null) {
                    return
                }
                try {
                    val mute = parsedResponse.get("mute") as Boolean
                    val level = parsedResponse.get("level") as Int
                    val listener = primary as w_2
                    val state = k0.n_2()
                    state.a = mute
                    state.b = level
                    a_2.e(listener, state)
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
            }

            // Counterpart of X's default branch: sets B to 5 where X sets 2, gives the session the
            // string from primary, then marks d_2 and calls l().
            21 -> {
                val service = secondary as i_2
                service.B = 5
                val session = service.c as n0.b
                session.e = primary as String
                session.a()
                service.d_2 = true
                service.l()
            }

            else -> {
                val service = secondary as E0_2
                service.N0()
                val enabled = (service.b_2 as o0_2).x.Y0(null, f2.v_2.F0)
                val trigger = primary as t1_2
                // On success the trigger is stored in L0's map under trigger.c, and D is reset to
                // 1 so a later failure starts backing off from one second again.
                if (enabled) {
                    val triggers = service.L0().Y0()
                    triggers.put(trigger.c, trigger.b_2)
                    service.L0().R0(triggers)
                    service.C = false
                    service.D = 1
                    val logger = service.zzj()
                    val uri = trigger.a
                    logger.G.c("Successfully registered trigger URI", uri)
                    service.o1()
                } else {
                    service.C = false
                    service.o1()
                    val logger = service.zzj()
                    val uri = trigger.a
                    logger.G.c("registerTriggerAsync ran. uri", uri)
                }
            }
        }
    }

    /**
     * Passes the event on with the timestamp moved to the last argument. A RemoteException is only
     * logged, and only when the service's scion exists; it never reaches the caller.
     */
    fun interceptEvent(timestamp: Long, origin: String, name: String, params: Bundle) {
        try {
            (primary as zzdh).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val scion = (secondary as AppMeasurementDynamiteService).a
            if (scion != null) {
                val logger = scion.B
                o0_2.d(logger)
                logger.C.c("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Reads the whole data file in 16384-byte chunks. A missing or unparsable file becomes an
     * empty JSONObject, so every field falls back to its default: null strings, 0 for numbers,
     * status index 0. The status must map to a non-zero entry of v_2.e(5); a zero entry throws
     * NullPointerException.
     */
    fun readEntry(): Y3.b {
        val stream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getDataFile()).use { input ->
                while (true) {
                    val read = input.read(buffer, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    stream.write(buffer, 0, read)
                }
                JSONObject(stream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val statusIndex = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // statusIndex must lie within the array v_2.e(5) returns; any other stored value throws an
        // index exception.
        val status = v_2.e(5)[statusIndex]
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (status == 0) {
            " registrationStatus"
        } else {
            ""
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return Y3.b(fid, status, authToken, refreshToken, expiresIn, tokenCreationEpoch, fisError)
    }

    /**
     * Ends a kind 3 holder from acquireCrossProcessLock: it releases the lock in secondary and
     * then closes the channel in primary, logging IO errors without rethrowing.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Reports through callback: null on success, an Exception otherwise. Kind 6 sends through the
     * existing client only when the clock has moved past lastSendTime and the socket reports
     * connected.
     */
    suspend fun sendKey(code: Int, callback: (Exception?) -> Unit) {
        when (kind) {
            6 -> {
                val client = primary as SkySocketClient
                val sent = if (System.currentTimeMillis() - client.lastSendTime > 0L && client.socket?.isConnected == true) {
                    client.send(code)
                } else {
                    false
                }
                if (sent) {
                    callback(null)
                } else {
                    callback(Exception("Error 1: Connection dead"))
                }
            }
            else -> {
                // Both the stored name and IP must be present; otherwise no socket is opened and
                // "Missing resources" is reported.
                val name = com.bumptech.glide.c_2.q().d("last_connection_attempt_device_name", null)
                val ip = com.bumptech.glide.c_2.q().d("last_connection_attempt_device_ip", null)
                val device = if (name != null && ip != null) {
                    ContactableDevice(name, ip)
                } else {
                    null
                }
                if (device != null) {
                    val deviceIp = device.ip
                    if (deviceIp != null) {
                        // Each key opens, writes to and closes its own connection, and secondary
                        // holds the socket only for that span.
                        val socket = Socket()
                        secondary = socket
                        var error: Exception?
                        try {
                            socket.connect(InetSocketAddress(deviceIp, SkySocketClient.PORT))
                            val outputStream = (secondary as Socket?)!!.outputStream
                            // Integer division already rounds down for non-negative codes, so
                            // floor does not change the result. Example: code 35 gives high
                            // 2+224=226 and low 3. From code 512 on, high passes 255 and toByte
                            // wraps it.
                            val high = Math.floor((code / 16 + 224).toDouble()).toInt().toByte()
                            val low = (code % 16).toByte()
                            // Protocol header followed by the key down/up packets.
                            outputStream.write(
                                byteArrayOf(83, 75, 89, 32, 48, 48, 48, 46, 48, 48, 49, 10, 1, 0, 4, 1, 0, 0, 0, 0) +
                                    byteArrayOf(high, low, 4, 0, 0, 0, 0, 0, high, low)
                            )
                            error = null
                        } catch (e: Exception) {
                            error = e
                        }
                        (secondary as Socket?)?.close()
                        secondary = null
                        callback(error)
                        return
                    }
                }
                callback(Exception("Error: Missing resources"))
            }
        }
    }

    /**
     * Continuation for a site-key fetch. A failed task becomes a failed task carrying its message,
     * which must not be null. On success the path from zza() must split on '/' into exactly four
     * pieces, and the fourth is the key, so "a/b/c/k" gives "k". The tasks client created with
     * that key is cached in the handler's map under the tenant from primary and returned.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            val message = exception!!.message
            Preconditions.checkNotNull(message)
            return Tasks.forException<Any?>(zzbr(message!!))
        }
        val result = task.result as zzafn
        val siteKeyPath = result.zza()
        val isEmpty = zzah.zzc(siteKeyPath)
        val tenant = primary as String
        if (isEmpty) {
            return Tasks.forException<Any?>(
                zzbr("No Recaptcha Enterprise siteKey configured for tenant/project $tenant")
            )
        }
        val parts = zzac.zza('/').zza(siteKeyPath as CharSequence)
        val siteKey: String? = if (parts.size != 4) {
            null
        } else {
            parts[3]
        }
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException<Any?>(Exception("Invalid siteKey format $siteKeyPath"))
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant $tenant")
        }
        val handler = secondary as D3.p_2
        handler.c = result
        val app = handler.d_2 as Y2.g_2
        app.a()
        val application = app.a as Application
        val tasksClient = Recaptcha.getTasksClient(application, siteKey!!)
        (handler.b_2 as HashMap<String, Task<RecaptchaTasksClient>>)[tenant] = tasksClient
        return tasksClient
    }

    /**
     * Kind 12 renders the class simple name of secondary with the added entries, for example
     * "String{count=5, name=x}". Other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            12 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<String>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Both branches report the same platform synchronously, before returning.
     */
    fun getPlatform(callback: (Result<UserPlatform>) -> Unit) {
        when (kind) {
            6 -> {
                val platform = UserPlatform.USER_PLATFORM_SKY
                callback(Result.success(platform))
            }
            else -> {
                val platform = UserPlatform.USER_PLATFORM_SKY
                callback(Result.success(platform))
            }
        }
    }

    /**
     * Kind 6 keeps its client in primary, so its listener goes to secondary; connect reads each
     * kind's listener from the same slot.
     */
    fun setListener(listener: ConnectionListener?) {
        when (kind) {
            6 -> secondary = listener
            else -> primary = listener
        }
    }

    /**
     * Changes secondary only when the new value is not equal to the current one, then runs the
     * callback in primary. Setting the same value twice runs it once.
     */
    fun setValue(value: Any?, property: KProperty<*>) {
        if (secondary != value) {
            secondary = value
            (primary as Function0<*>).invoke()
        }
    }

    /**
     * Configures a d6.e decoder for the descriptor and stores it in secondary. When its l is null,
     * it runs B.c_2 on a single-thread executor, creating that executor only if k is still null.
     */
    fun prepare(descriptor: FileDescriptor, path: String) {
        val decoder = d6.e(descriptor, path)
        decoder.d = Size(450, 800)
        decoder.i = 4
        decoder.g = 1
        decoder.f = A1.k_2(this, 17)
        secondary = decoder
        if (decoder.l == null) {
            if (decoder.k == null) {
                decoder.k = Executors.newSingleThreadExecutor()
            }
            decoder.k.execute(B.c_2(decoder, 23))
        }
    }

    fun stop() {}

    /**
     * Logs the URL held in primary together with the error text, then calls zzc(null) on the
     * d1.u_2 object in secondary.
     */
    override fun zza(error: zzarn) {
        val details = error.toString()
        h.g("Failed to load URL: " + (primary as String) + "\n" + details)
        (secondary as d1.u_2).zzc(null)
    }

    /**
     * Primary comes first here, unlike the three-argument constructor; flag is not read.
     */
    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?, flag: Boolean) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    /**
     * Leaves both slots null; kind 10 is made this way as the nested holder of kind 9.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 1: the function in primary plus an empty ConcurrentHashMap in secondary.
     */
    constructor(function: Function1<*, *>) {
        kind = 1
        primary = function
        secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(secondaryValue: Any?, kind: Int) {
        this.kind = kind
        secondary = secondaryValue
    }

    /**
     * Uses the package that owns google_app_id, so getString looks names up in that package.
     */
    constructor(context: Context) {
        kind = 13
        Preconditions.checkNotNull(context)
        val resources: Resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(R.string.google_app_id)
    }

    constructor(value: Any?) {
        kind = 12
        Preconditions.checkNotNull(value)
        secondary = value
        primary = ArrayList<String>()
    }

    constructor(availability: J1.f) {
        kind = 14
        primary = SparseIntArray()
        Preconditions.checkNotNull(availability)
        secondary = availability
    }

    /**
     * Pairs the source with a fresh kind 10 holder whose slots are both null.
     */
    constructor(source: a6.d) {
        kind = 9
        primary = source
        secondary = FlexibleHolder(10, false)
    }

    /**
     * Kind 6 starts with a SkySocketClient whose state is -1. Any other kind gets the ordered key
     * list and key-to-list map used by getOrCreateList and getRegisteredClasses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                val client = SkySocketClient()
                client.state = -1
                primary = client
            }
            else -> {
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<Any?>>()
            }
        }
    }

    constructor(classLoader: ClassLoader) {
        kind = 11
        primary = classLoader
        secondary = K9.e()
    }

    constructor(registrar: W3.b) {
        kind = 26
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = registrar
    }

    /**
     * The same listener set is stored in primary and passed to o_2, so both refer to one instance;
     * startIfListening checks that set.
     */
    constructor(
        app: Y2.g_2,
        installations: X3.f,
        fetchHandler: f4.j_2,
        activated: f4.e,
        context: Context,
        metadata: f4.m_2,
        executor: ScheduledExecutorService
    ) {
        kind = 25
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = o_2(app, installations, fetchHandler, activated, context, listeners, metadata, executor)
    }

    /**
     * Stores the states map, and puts in secondary the result of M9.l_2's c called with a callback
     * bound to this holder.
     */
    constructor(states: Map<*, *>) {
        kind = 28
        primary = states
        secondary = M9.l_2("Java nullability annotation states").c(Z9.r_2(this, 9))
    }

    /**
     * Kind 8: the given list in primary and an empty list in secondary.
     */
    constructor(items: List<*>) {
        kind = 8
        val empty = emptyList<Any?>()
        primary = items
        secondary = empty
    }
}
