/*
 * Gathers many unrelated callback and helper roles into one object: each constructor records a
 * numeric type and a target, and each method casts target to the one kind of object it needs. Some
 * methods forward to that target (a search activity hosting device dialogs, a request handler, an
 * analytics logger, a settings time source, a client stream, a discovery connection manager).
 * Others exchange parcels with a remote IR control binder, read header and type-table metadata, or
 * encrypt bytes. The constructor used decides which methods can work, since a target of another
 * type makes their casts throw. Only onEvent and onSuccess branch on type.
 */
package app.delegate

import analytics.AnalyticsLoggerImpl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import app.devices.details.ConnectionStatus
import app.remote.DefaultSettingsTransform
import app.remote.RequestHandler
import app.remote.ResponseListener
import app.remote.SettingsV3Transform
import app.remote.TimeSource

import apps.AppEntry

import billing.BillingItem

import callbacks.SuccessCallback

import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.internal.RecaptchaActivity
import com.google.gson.JsonIOException
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.help.HelpSelectionActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew

import commands.TextCommand

import constants.ClassLiteral

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import dialogbuilder.DeviceDialogFactory

import dialogs.DeviceDialog
import dialogs.DeviceDialogListener

import discovery.DiscoveryThread

import encoding.BinaryEncoding

import errors.CommandError

import events.EventEncoding
import events.EventPriority
import events.TransportEvent
import events.TransportSource

import factories.InstanceFactory

import header.HeaderData
import header.StringArrayCollector

import headers.RequestHeaders

import ircontrol.IrCommand
import ircontrol.IrDevice

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

import listeners.DialogActionListener

import logging.EventLogger

import metadata.TypeMessage
import metadata.TypeTableMessage

import names.ClassIdentifier
import names.Identifier

import org.json.JSONObject

import prefs.PreferenceFlags

import presenter.ViewPresenter

import providers.ValueProvider

import results.AppCheckResult
import results.BillingQuery

import routes.ConnectionRoute

import runnables.ReleaseNotifyTask

import scheduling.ScheduleCallback

import searchflow.IpConnectTask

import sessions.SessionEvent
import sessions.SessionEventEncoder

import settings.Settings
import settings.SettingsTransform

import app.connection.DeviceListSource

import tasks.CapabilityUpdateTask

import threading.MainThread

import tracing.Tracing

import transport.ClientStream
import transport.StreamState

import transportruntime.TransportSourceImpl

import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor

/**
 * Multi-purpose delegate: [type] selects the behaviour and [target] holds the wrapped object.
 */
class TaggedDelegate : ConnectionStatus, ResponseListener, Continuation<Any?, Any?>,
    DeviceDialogListener, EventLogger, InstanceFactory, ArgumentVisitor, SuccessCallback {
    /**
     * Read only by onEvent and onSuccess; every other method relies on the constructor having
     * stored the kind of target it casts to.
     */
    @JvmField
    val type: Int
    /**
     * Each method casts this to its own expected type; xteaEncrypt replaces whatever it held with
     * the four key words.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores only the type; target stays null until assigned from outside or by xteaEncrypt.
     */
    constructor(expectedType: Int, isStorage: Boolean) {
        this.type = expectedType
    }

    /**
     * Items are kept so getFirstValue can read entry 0 later.
     */
    constructor(extractors: BillingQuery) {
        this.type = 22
        this.target = extractors.items as zzai
    }

    constructor(tag: Any?, type: Int) {
        this.type = type
        this.target = tag
    }

    /**
     * The string argument is not stored; onRequestFailed is the method that uses this handler.
     */
    constructor(handler: RequestHandler, x: String) {
        this.type = 2
        this.target = handler
    }

    /**
     * Builds the list that getTypeAt indexes into, after optionally marking a tail of it.
     */
    constructor(elements: TypeTableMessage) {
        this.type = 19

        var types: List<TypeMessage> = elements.typeList
        // Only when bit 0 of bitField is set are entries from firstFlaggedIndex onward rebuilt;
        // otherwise the list is stored unchanged.
        if (elements.bitField and 0x1 == 1) {
            val firstFlaggedIndex: Int = elements.firstFlaggedIndex
            types = types.mapIndexed { index, next ->
                var message: TypeMessage = next
                // Example: with four types and firstFlaggedIndex 2, entries 2 and 3 are rebuilt
                // and flagged while entries 0 and 1 stay as they were.
                if (index >= firstFlaggedIndex) {
                    val builder = TypeMessage.toBuilder(message)
                    // Sets bit value 2 in the message's own bitField alongside setting flag, so
                    // both the presence bit and the value are set together.
                    builder.bitField = builder.bitField or 2
                    builder.flag = true
                    message = builder.buildPartial()
                    // buildPartial does not check required fields, so the check is done here and
                    // an incomplete message aborts the whole constructor.
                    if (!message.isInitialized()) {
                        throw UninitializedMessageException()
                    }
                }
                message
            }
        }

        this.target = types
    }

    constructor(group: ViewGroup) {
        this.type = 24
        // Keeps the group's overlay, not the group itself.
        this.target = group.overlay
    }

    constructor(kind: Int) {
        this.type = kind
        // Kind 21 gets an ordered set (the shape removeRoute expects); every other kind gets an
        // ordered map.
        target = when (kind) {
            21 -> LinkedHashSet<Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    /**
     * target must be a ParameterizedType whose first type argument is a plain Class, as for a map
     * type written with a concrete enum key; a raw or wildcard type throws JsonIOException.
     */
    override fun createEnumMap(): Any? {
        val classOfKey = target as Type
        if (classOfKey !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $classOfKey")
        }
        val componentType = classOfKey.actualTypeArguments[0]
        if (componentType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $classOfKey")
        }
        // The enum type argument is erased at runtime; the key class decides the map's keys.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<DeprecationLevel, Any?>(componentType as Class<DeprecationLevel>)
    }

    ///IControl implementation
    fun registerCallback() {
        // Both parcels come from the shared pool and are recycled in finally on every path,
        // including a null binder's skipped try.
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                // Every transaction starts with this interface token so the remote side can reject
                // mismatched callers; the transaction codes used below must match the service's
                // numbering.
                localData.writeInterfaceToken("com.uei.control.IControl")
                // Writes a null binder, so no callback object is handed to the service.
                localData.writeStrongBinder(null)
                binder.transact(11, localData, localReply, 0)
                // Rethrows any exception the remote side wrote into the reply; it is then caught
                // and logged below like a local failure.
                localReply.readException()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.registerCallback error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
    }

    fun sendIrCode(irCommand: IrCommand?): Int {
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        // Stays 1 when the binder is null or any step throws, so callers see 1 for both.
        var result = 1
        val binder = target as IBinder?
        if (binder != null) {
            try {
                localData.writeInterfaceToken("com.uei.control.IControl")
                // The leading int tells the receiving side whether a parcelable follows: 1 then
                // the command, or 0 for a null command.
                if (irCommand != null) {
                    localData.writeInt(1)
                    irCommand.writeToParcel(localData, 0)
                } else {
                    localData.writeInt(0)
                }
                binder.transact(1, localData, localReply, 0)
                localReply.readException()
                result = localReply.readInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.sendIR error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
        return result
    }

    fun sendIrSequence(sequenceIndex: Int, irSequence: IntArray?): Int {
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                localData.writeInterfaceToken("com.uei.control.IControl")
                localData.writeInt(sequenceIndex)
                // A null array is written as a null array marker rather than failing.
                localData.writeIntArray(irSequence)
                binder.transact(16, localData, localReply, 0)
                localReply.readException()
                // The finally block still recycles both parcels after this return value is read.
                return localReply.readInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.sendIR error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
        // Reached only when the binder is null or the transaction threw.
        return 1
    }

    fun stopIr(): Int {
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                localData.writeInterfaceToken("com.uei.control.IControl")
                binder.transact(4, localData, localReply, 0)
                localReply.readException()
                return localReply.readInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.stopIR error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
        return 1
    }

    fun getDevices(): Array<IrDevice?>? {
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                localData.writeInterfaceToken("com.uei.control.IControl")
                binder.transact(8, localData, localReply, 0)
                localReply.readException()
                // Builds the array from the reply using the device type's CREATOR; null is
                // returned when the binder is null or the call failed.
                return localReply.createTypedArray(IrDevice.CREATOR)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.getDevices error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
        return null
    }

    fun getLastResultCode(): Int {
        val localData = Parcel.obtain()
        val localReply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                localData.writeInterfaceToken("com.uei.control.IControl")
                binder.transact(13, localData, localReply, 0)
                localReply.readException()
                return localReply.readInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "IControl.getLastResultcode error: $e")
            } finally {
                localReply.recycle()
                localData.recycle()
            }
        }
        return 1
    }
    /////end IControl implementation

    fun submitText(text: String) {
        try {
            // The cast of target and of its command are inside the try, so a wrong type is logged
            // rather than thrown.
            val command = (target as ConnectionManager).command as TextCommand
            command.value = text
            command.execute()
        } catch (e: Exception) {
            Log.e("ConnectSDK", e.message, e)
        }
    }

    override fun onEvent(c: CommandError) {
        // Type 0 ignores the error; any other type treats target as a discovery thread.
        when (type) {
            0 -> {
            }
            else -> {
                val device = target as DiscoveryThread
                // The state is set before the listener is told, so the listener sees the updated
                // state.
                device.state = 2
                val listener = device.listener
                if (listener != null) {
                    listener.disposeAndNotify(c)
                }
            }
        }
    }

    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        // Works only on an instance built with kind 21; a map target makes this cast throw.
        val routes = target as LinkedHashSet<Any?>
        routes.remove(route)
    }

    override fun getScope(): LifecycleCoroutineScope? {
        // Returns null when no activity is held, so callers must handle a missing scope.
        val dialog = (target as SearchActivityNew?) ?: return null
        return dialog.lifecycleScope
    }

    override fun onDismiss() {
        (target as SearchActivityNew?)?.refreshMyDevices()
    }

    override fun onHelpRequested(dialogView: DeviceDialog) {
        val activity = target as SearchActivityNew? ?: return
        val intent = Intent(activity, HelpSelectionActivity::class.java)
        // Marks the help screen as opened with no device connected.
        intent.putExtra("is_device_connected", false)
        activity.startActivity(intent)
    }

    override fun onConnectDevice(dialogView: DeviceDialog, deviceName: String) {
        openDeviceDialog(deviceName, true)
    }

    override fun onAnnotation(name: Identifier?, value: ClassLiteral?) {
    }

    /**
     * Finds the position of the first cached device whose name equals newName and refreshes only
     * that row.
     */
    override fun onDeviceRenamed(newName: String) {
        val searchActivity = target as SearchActivityNew? ?: return
        val availableDevices = searchActivity.myDevicesListAdapter
        val cachedDevices = availableDevices.deviceStore.cachedDevices
        if (cachedDevices != null) {
            // Counts positions while scanning; example: cached names A, B, C and newName B give
            // index 1.
            var deviceIndex = 0
            val iterator = cachedDevices.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    // -1 marks "not found", so no row is refreshed.
                    deviceIndex = -1
                    break
                }

                // Every cached entry is cast to the saved-device type, so a different entry type
                // throws here.
                val contactableDevice = iterator.next() as SavedContactableDevice
                if (contactableDevice.name == newName) {
                    break
                }
                deviceIndex++
            }

            if (deviceIndex != -1) availableDevices.notifyItemChanged(deviceIndex)
        }
    }

    /**
     * Only the url code, error and body are passed on; the first argument true is fixed, and
     * method and headers are dropped.
     */
    override fun onRequestFailed(
        method: String?, url: Int, error: IOException?, responseBody: ByteArray?, headers: Map<*, *>?
    ) {
        (target as RequestHandler).handleResponse(true, url, error, responseBody)
    }

    override fun onDeviceSelected(dialogView: DeviceDialog, deviceName: String, processIp: Boolean) {
        val activity = target as SearchActivityNew?
        if (activity != null) {
            // Without processIp the name is matched against the available-device list; with it an
            // IP connect task runs instead.
            if (!processIp) {
                val availableDevices = activity.availableDevicesListAdapter

                var selectedDevice: ContactableDevice? = null
                for (candidate in availableDevices.devices) {
                    val contactableDevice = candidate as ContactableDevice
                    if (contactableDevice.name == deviceName) {
                        selectedDevice = contactableDevice
                        break
                    }
                }

                // An unknown name ends the call silently with no connection attempt.
                if (selectedDevice == null) {
                    return
                }
                // Runs the activity's pre-connect step and records the connected-once flag before
                // opening the connection.
                SearchActivityNew.onBeforeConnect()
                PreferenceFlags.set(com.bumptech.glide.c_2.q(), "connected_at_least_once")
                activity.openConnection(selectedDevice, true, DeviceListSource.AVAILABLE_DEVICE)
                return
            }
            // Runs the connect task on the IO dispatcher in the activity's lifecycle scope, so it
            // is cancelled when that lifecycle is destroyed.
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = IpConnectTask(deviceName, activity, null)
            )
        }
    }

    override fun openUrl(url: String) {
        // Does nothing when no activity is held.
        val context: Context = (target as SearchActivityNew?) ?: return
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starts the browser only when some activity can handle the URL; exceptions from starting
        // it are printed.
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Exception("No application available to open the link.").printStackTrace()
        }
    }

    override fun onValueVisited(name: Identifier?, kind: ClassIdentifier?, value: Identifier?) {
    }

    override fun onDisconnectDevice(dialogView: DeviceDialog, deviceName: String) {
        openDeviceDialog(deviceName, false)
    }

    /**
     * Forwards the bundle under fixed origin and event name strings.
     */
    override fun logEvent(bundle: Bundle) {
        (target as AnalyticsLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Packs the 16-byte key little-endian and encrypts the length-prefixed message
     * in 8-byte blocks with 32 rounds; output ints are written big-endian.
     */
    fun xteaEncrypt(message: ByteArray, k: ByteArray?): ByteArray {
        // Only the first 16 key bytes are used; longer keys are accepted and their extra bytes
        // ignored.
        val NUM_ROUNDS: Int
        if (k == null) {
            throw RuntimeException("Invalid key: Key was null")
        } else if (k.size < 16) {
            throw RuntimeException("Invalid key: Length was less than 16 bytes")
        } else {
            var offset: Int
            var i: Int
            var sum: Int
            var j: Int
            var n: Int
            var blockBuffer: Int
            var b: Int
            // The key is kept in target, replacing whatever target held before this call.
            target = IntArray(4)
            offset = 0
            i = 0
            while (i < 4) {
                (target as IntArray)[i] =
                    k[offset++].toInt() and 255 or (k[offset++].toInt() and 255 shl 8) or (k[offset++].toInt() and 255 shl 16) or (k[offset++].toInt() and 255 shl 24)
                ++i
            }

            NUM_ROUNDS = 32
            // Added to sum once per round, giving each of the 32 rounds a different sum.
            val DELTA: Int = -1640531527
            // Rounds the byte count up to whole 8-byte blocks; example: 5 bytes give n = 1, 9
            // bytes give n = 2.
            n = message.size / 8 + (if (message.size % 8 == 0) 0 else 1)
            // Slot 0 holds the plain byte length, followed by two ints per block; example: 5 bytes
            // give 3 ints.
            val xteaMessage = IntArray(n * 2 + 1)
            xteaMessage[0] = message.size
            // An empty message has no data slot.
            if (xteaMessage.size > 1) xteaMessage[1] = 0
            b = 24
            i = 1
            j = 0
            // Packs message bytes into ints highest byte first; b is the shift of the next byte
            // and drops 24, 16, 8, 0 before moving to the next int.
            while (j < message.size) {
                xteaMessage[i] = xteaMessage[i] or (message[j].toInt() and 255 shl b)
                if (b == 0) {
                    ++i
                    // After the final byte of a full block i equals the array size, so no slot
                    // past the end is cleared.
                    if (i < xteaMessage.size) {
                        xteaMessage[i] = 0
                    }
                    b = 24
                } else {
                    b -= 8
                }
                ++j
            }

            // Starts at 1, so the length in slot 0 is written out unencrypted and every following
            // pair of ints forms one block.
            j = 1
            while (j < xteaMessage.size) {
                var x0 = xteaMessage[j]
                var x1 = xteaMessage[j + 1]
                blockBuffer = NUM_ROUNDS
                sum = 0
                while (blockBuffer > 0) {
                    sum += DELTA
                    // x0 is mixed with key words 0 and 1 and then x1 with words 2 and 3, each step
                    // using the other half's latest value.
                    x0 += (((x1 shl 4) + (target as IntArray)[0]) xor x1) + (sum xor (x1 ushr 5)) + (target as IntArray)[1]
                    x1 += (((x0 shl 4) + (target as IntArray)[2]) xor x0) + (sum xor (x0 ushr 5)) + (target as IntArray)[3]
                    --blockBuffer
                }
                xteaMessage[j] = x0
                xteaMessage[j + 1] = x1
                j += 2
            }
            val xteaMessageInBytes = ByteArray(xteaMessage.size * 4)
            j = 0
            b = 0
            for (index in xteaMessageInBytes.indices) {
                // Writes each int most significant byte first; example: a 5-byte message yields 12
                // bytes whose first four are 00 00 00 05.
                xteaMessageInBytes[index] = (xteaMessage[j] shr 24 - b * 8 and 255).toByte()
                b++
                if (b == 4) {
                    j++
                    b = 0
                }
            }
            return xteaMessageInBytes
        }
    }

    /**
     * Returning null skips nested annotations.
     */
    override fun visitAnnotation(name: ClassIdentifier?, visitedClassName: Identifier?): ArgumentVisitor? = null

    fun getTypeAt(i: Int): TypeMessage? {
        // Indexes the list stored by the type-table constructor; an index outside it throws.
        return (target as List<TypeMessage>)[i]
    }

    override fun onSuccess(result: Any?) {
        // Only type 0 handles the result; any other type ignores it.
        when (type) {
            0 -> {
                val list = result as List<AppEntry>
                val contextMethods: MutableList<String> = ArrayList()
                // Adds a capability pair for each launcher name found inside any app id; example:
                // name Foo with apps x.Foo.a and y.Foo adds both Launcher.Foo and
                // Launcher.Foo.Params twice.
                for (method in LauncherDevice.launcherNames) {
                    for (contextMethod in list) {
                        if (contextMethod.id.contains(method)) {
                            contextMethods.add("Launcher.$method")
                            contextMethods.add("Launcher.$method.Params")
                        }
                    }
                }

                val device: CapableDevice = target as LauncherDevice
                for (capability in contextMethods) {
                    // The contains check keeps capabilities free of repeats even when
                    // contextMethods repeats an entry.
                    if (capability.isNotEmpty() && !device.capabilities.contains(capability)) {
                        device.capabilities.add(capability)
                    }
                }
                // The update is posted to the main thread with the full list, repeats included.
                MainThread.post(CapabilityUpdateTask(23, device, contextMethods, false))
            }
            else -> return
        }
    }

    override fun visit(name: Identifier, value: Any?) {
        val key: String = name.asString()
        val isVersion = "version" == key
        val header = target as HeaderData?
        if (isVersion) {
            // A version that is not an IntArray is ignored, leaving the earlier version in place.
            if (value is IntArray) {
                header!!.version = value
            }
        } else if ("multifileClassName" == key) {
            // Any non-String value clears the class name to null.
            header!!.multifileClassName = if (value is String) value else null
        }
    }

    fun sendSessionEvent(event: SessionEvent) {
        // target supplies the transport source lazily; it must be the concrete runtime
        // implementation for getTransport to be reachable.
        val transportFactory = (target as ValueProvider).get() as TransportSource
        val encoding = EventEncoding("json")
        // The encoder is built around this delegate in mode 0.
        val encoder = SessionEventEncoder(this, 0)
        (transportFactory as TransportSourceImpl).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            encoding,
            encoder
        ).schedule(
            TransportEvent(
                null,
                event,
                EventPriority.DEFAULT
            ), ScheduleCallback(
                4
            )
        )
    }

    fun releaseSession(c: CommandError) {
        val searchableItem = target as ConnectionManager
        try {
            val nsdDiscoveryThread = searchableItem.discoveryThread
            // A null discovery thread makes this throw NullPointerException, which is only
            // printed; the release notice below is posted either way.
            nsdDiscoveryThread!!.listener = null
            // The listener is cleared before shutdown, and the field is nulled after it, so later
            // calls see no thread.
            nsdDiscoveryThread.shutdown()
            searchableItem.discoveryThread = null
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        MainThread.post(
            ReleaseNotifyTask(
                this,
                c
            )
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val recaptchaState = RecaptchaActivity.c
        val PAGE_TOKEN_ERROR: String = "RecaptchaActivity"
        val SDK_NOT_FOUND_ERROR: String = "RecaptchaActivity"
        // target is the page Uri; only its fragment may change.
        val builder = (target as Uri).buildUpon()

        if (task.isSuccessful) {
            val appCheckTokenResult = task.result as AppCheckResult
            val error: FirebaseException? = appCheckTokenResult.error
            // An error inside a successful result is only logged; the returned token is still put
            // in the fragment.
            if (error != null) {
                Log.w(
                    SDK_NOT_FOUND_ERROR,
                    "Error getting App Check token; using placeholder token instead. Error: $error"
                )
            }
            // Sets the fragment to fac= followed by the token, replacing any fragment the Uri
            // already had.
            builder.fragment("fac=" + appCheckTokenResult.token)
        } else {
            // On task failure the Uri is returned without a token fragment.
            Log.e(
                PAGE_TOKEN_ERROR,
                "Unexpected error getting App Check token: " + task.exception!!.message
            )
        }
        return builder.build()
    }

    fun disposeAndNotify(c: CommandError) {
        val device = target as ConnectionManager
        try {
            val nsdDiscoveryThread = device.discoveryThread
            // Same teardown as releaseSession, but the main-thread notice is an error task in mode
            // 1.
            nsdDiscoveryThread!!.listener = null
            nsdDiscoveryThread.shutdown()
            device.discoveryThread = null
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        MainThread.post(
            NotifyErrorTask(
                this,
                c,
                1
            )
        )
    }

    fun parseSettings(json: JSONObject): Settings {
        // getInt throws when settings_version is missing or not a number, so no transform is
        // chosen in that case.
        val settingsVersion = json.getInt("settings_version")
        val transform: SettingsTransform
        // Version 3 gets its own transform; every other version falls back to defaults with a
        // logged error.
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                        + ". Using default settings values.", null
            )
            transform = DefaultSettingsTransform(19)
        } else {
            transform = SettingsV3Transform(19)
        }
        // Both transforms read the JSON against the time source held in target.
        return transform.parse(target as TimeSource, json)
    }

    fun openDeviceDialog(deviceName: String, forConnect: Boolean) {
        val activity = target as SearchActivityNew? ?: return
        // Without a root layout no dialog is shown; its context builds the dialog and it hosts the
        // view.
        val rootLayout: ConstraintLayout? = activity.binding.rootLayout
        if (rootLayout != null) {
            val context: Context = rootLayout.context
            ViewPresenter.show(
                DeviceDialogFactory.create(
                    context,
                    forConnect,
                    deviceName,
                    DialogActionListener(this, deviceName, rootLayout, 6)
                ),
                rootLayout,
                false,
                false,
                null,
                10
            )
        }
    }

    fun getFirstValue(): String {
        // Reads the entry at index 0 of the items stored by the billing constructor and returns
        // its value.
        val m = (target as zzai).get(0) as BillingItem
        return m.value()
    }

    fun sendRequest(headers: RequestHeaders, payload: ByteArray?) {
        // Tracing is started before building the request, and the Tracing access below runs on
        // both success and failure paths.
        Tracing.startTask()
        try {
            var path = "/" + (target as ClientStream).method.fullName
            // A payload switches the stream to a GET-style call and appends it as base64 query
            // text; example: method full name pkg.Svc/Call gives /pkg.Svc/Call?<base64>.
            if (payload != null) {
                (target as ClientStream).usesGet = true
                path += "?" + BinaryEncoding.base64.encode(payload)
            }
            val state: StreamState = (target as ClientStream).transportState
            // The stream is started while holding its state lock.
            synchronized(state.lock) {
                StreamState.start(
                    (target as ClientStream).transportState,
                    headers,
                    path
                )
            }
        } catch (e: Throwable) {
            // A failure in this cleanup access is attached to the original throwable as
            // suppressed, so the original one is rethrown.
            try {
                Tracing.instance.javaClass
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracing.instance.javaClass
    }

    private fun ignoreError(a: CommandError) {
    }

    override fun visitFieldValue(name: Identifier): ArrayArgumentVisitor? {
        // data and filePartClassNames are collected in mode 0 and strings in mode 1; any other
        // array name returns null and is not collected.
        return when (name.asString()) {
            "data", "filePartClassNames" -> StringArrayCollector(this, 0)
            "strings" -> StringArrayCollector(this, 1)
            else -> null
        }
    }

    private fun ignoreValue(i: Any?) {
    }
}
