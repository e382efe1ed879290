/*
 * Bundles many unrelated callback and helper roles into one object: the integer kind chosen at
 * construction picks what several interface methods do, and target holds the object that behaviour
 * works on. Most methods cast target to the type they expect, so a method must only be called on
 * an instance whose target matches, or a ClassCastException follows. Constructors set kind and
 * target together: some take an explicit kind, others fix it (3 for client options, 21 for a
 * settings file, 11 for header pairs, 18 for a thread pool), and the kind-only constructor builds
 * a connection pool, a ByteString stack or a default handler. The binder methods run parcel
 * transactions against a remote setup interface, the buffer methods track CRC and consumed bytes
 * over an inflating stream, and balanceRope merges byte-string pieces on a stack.
 */
package app.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadResult
import app.bytes.ByteString
import app.bytes.ConcatByteString
import app.callbacks.CallbackOwner
import app.callbacks.FailureNotifier
import app.client.ClientOptions
import app.client.ClientOptionsAction
import app.commands.CommandException
import app.connection.ConnectionPoolState
import app.container.ContainerHost
import app.crashlytics.FileStore
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.details.ConnectionStatus
import app.dialogs.DeviceDialogs
import app.events.EventLogger
import app.headers.HeadersBuilder
import app.http.HttpUtil
import app.http.NamedThreadFactory
import app.io.StreamUtils
import app.metadata.ArrayReader
import app.metadata.ReaderFactory
import app.metadata.constants.LiteralValue
import app.metadata.header.HeaderData
import app.metadata.header.HeaderKind
import app.metadata.header.StringArrayReader
import app.metadata.names.ClassRef
import app.metadata.names.MemberName
import app.net.ServerAddress
import app.quickset.SetupReadyCallback
import app.recaptcha.RecaptchaCallWrapper
import app.scheduling.CleanupTask
import app.scheduling.TaskRunner
import app.schemes.SchemeNames
import app.session.SessionController
import app.smart.presenter.SmartDevicePresenter
import app.stream.DefaultHandler
import app.stream.InflatingBuffer
import app.support.Ordinals
import app.tasks.LogEventTask
import app.threading.MainThread
import app.ui.BindingActivity
import app.util.DialogCallback
import app.util.TextSearch
import callbacks.ResultCallback
import errors.RemoteError
import ui.dialog2.AnimatedDialogView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzdhx
import com.google.android.gms.internal.ads.zzgfp
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.bravovik.SkyRemoteUK.help.HelpSelectionActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Stack
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

/**
 * Multi-purpose callback; [kind] selects the behaviour and [target] holds the object that behaviour works on.
 */
class CallbackDispatcher :
    DeviceCallback, ResultCallback, ConnectionStatus, zzgfp<Any?>, Continuation<Any?, Any?>, ReaderFactory, EventLogger, ActivityResultCallback<Any?> {

    /**
     * Read by then, toString, onSuccess and onFailure to choose a branch; it is fixed once
     * constructed.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type must match the method called, e.g. File for kind 21, Array<String> for kind
     * 11, Stack<ByteString> for kind 20, IBinder for the setup transactions.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so the methods that cast target nullably (getScope, the binder calls,
     * the container callbacks) take their null branch.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(options: ClientOptions) {
        kind = 3
        target = ClientOptionsAction(options, 23)
    }

    constructor(store: FileStore) {
        kind = 21
        // readCachedSettings later reads this file inside the store's files directory.
        target = File(store.filesDirectory as File, "com.crashlytics.settings.json")
    }

    constructor(headers: HeadersBuilder) {
        kind = 11
        // Copies the alternating name/value list into an array so that toString can pair index 2i
        // with 2i+1.
        target = (headers.namesAndValues as ArrayList<String>).toTypedArray()
    }

    constructor(threadFactory: NamedThreadFactory) {
        kind = 18
        // Core size 0 with an unbounded maximum and a SynchronousQueue: each task goes straight to
        // an idle thread or a new one, and threads idle for 60 seconds are released.
        target = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 17 builds a connection pool, kind 20 an empty stack for balanceRope, and every
        // other kind the shared default handler.
        when (kind) {
            17 -> {
                val unit = TimeUnit.MINUTES
                val taskRunner = TaskRunner.INSTANCE
                val pool = ConnectionPoolState()
                // At most 5 idle connections are kept, each for up to 5 minutes, which toNanos
                // turns into 300,000,000,000 ns.
                pool.maxIdleConnections = 5
                pool.keepAliveDurationNs = unit.toNanos(5L)
                pool.cleanupQueue = taskRunner.newQueue()
                // The cleanup task name is a leading space, then ConnectionPool, then the client
                // name.
                val taskName = " ConnectionPool" + HttpUtil.clientName
                pool.cleanupTask = CleanupTask(pool, taskName)
                pool.connections = ConcurrentLinkedQueue()
                target = pool
            }

            20 -> target = Stack<ByteString>()
            else -> target = DefaultHandler.INSTANCE
        }
    }

    private fun discard(value: Any?) {
    }

    /** Default port for the address scheme. */
    fun getPort(): Int {
        val address = target as ServerAddress
        // Ordinal 0 maps to 443 and ordinal 1 to 80; any other scheme throws an AssertionError
        // that names the scheme.
        return when (Ordinals.of(address.scheme)) {
            0 -> 443
            1 -> 80
            else -> throw AssertionError(SchemeNames.nameOf(address.scheme) + " not handled")
        }
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        // Declared outside the try so that finally can close it on every path; it stays null when
        // the file is missing, and closeOrLog then receives null.
        var fis: FileInputStream? = null
        return try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                val stream = FileInputStream(settingsFile)
                fis = stream
                val settingsJsonString = StreamUtils.readToString(stream)
                // A read error or malformed JSON throws here, and the catch below turns it into
                // null.
                JSONObject(settingsJsonString)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (ex: Exception) {
            // Any exception is logged and mapped to null, the same result as a missing file, so
            // callers cannot tell the two cases apart.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            null
        } finally {
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
    }

    /**
     * Kind 7 resolves a Recaptcha token task into a wrapped call. Every other kind ignores the
     * task and returns what target, used as a Callable, produces.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            7 -> {
                val recaptchaCallWrapper = target as RecaptchaCallWrapper
                if (task.isSuccessful) {
                    recaptchaCallWrapper.withToken(task.result as String?)
                } else {
                    val ex: Exception? = task.exception
                    // A failed task is expected to carry an exception; checkNotNull throws if it
                    // does not.
                    Preconditions.checkNotNull(ex)
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + ex?.message +
                            "\n\n Failing open with a fake token.")
                    // On failure the wrapper continues with the fixed placeholder token instead of
                    // passing the error on.
                    recaptchaCallWrapper.withToken("NO_RECAPTCHA")
                }
            }

            else -> (target as Callable<*>).call()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 11 writes one "name: value" line per pair; e.g. [A, 1, B, 2] gives "A: 1\nB:
            // 2\n". An odd trailing element is dropped because the loop runs size / 2 times.
            11 -> {
                val array = target as Array<String?>
                val builder = StringBuilder()
                for (i in 0 until array.size / 2) {
                    // Indexes stay inside the loop bounds, and a null entry is appended as the
                    // text "null".
                    builder.append(array.getOrNull(i * 2)).append(": ").append(array.getOrNull(i * 2 + 1)).append("\n")
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            15 -> {
                @Suppress("UNUSED_VARIABLE")
                val isJson = result is JSONObject
            }
            else -> Unit
        }
    }

    override fun zzb(result: Any?) {
        (target as zzdhx).zza(result as AdLoadResult?)
    }

    /**
     * Only the throwable's message reaches target, and that message may be null.
     */
    override fun zza(error: Throwable) {
        (target as zzdhx).zzb(error.message)
    }

    override fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        // TextUtils.isEmpty is true for null as well as "". In that case no event is queued, and a
        // warning is logged only when the host has a runtime. Otherwise a LogEventTask holding
        // this dispatcher and the event is enqueued.
        if (TextUtils.isEmpty(appId)) {
            val host = target as MeasurementHost
            val runtime = host.runtime
            if (runtime != null) {
                val logger: MeasurementLogger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.warn.log("AppId not known when logging event", eventName)
                return
            }

        } else {
            (target as MeasurementHost).zzl().enqueue(LogEventTask(this, appId, eventName, bundle))
        }
    }

    /**
     * Kind 15 sets the session state to 2 and, when a listener handle exists, tells its owner and
     * posts a failure notice to the main thread. Other kinds notify the presenter unless the
     * message contains "volume is already at".
     */
    override fun onFailure(error: CommandException) {
        if (kind == 15) {
            val session = target as SessionController
            session.state = 2
            val handle = session.listenerHandle
            if (handle != null) {
                (handle.owner as CallbackOwner).onRequestFailed()
                MainThread.post(FailureNotifier(handle, error, 0))
            }
        } else {
            // Locale.ROOT keeps the lowercasing independent of the device locale; a null message
            // skips the text check, so the presenter is notified.
            val errorMsg = error.localizedMessage?.lowercase(Locale.ROOT)
            if (errorMsg != null && TextSearch.contains(errorMsg, "volume is already at", false)) return
            (target as SmartDevicePresenter).onCommandFailed()
        }
    }

    /**
     * RemoteError is passed to the CommandException overload, which must therefore be its
     * supertype.
     */
    override fun onError(error: RemoteError) = onFailure(error)

    /** An upload answered with [status] (or failed with [error]); only a failure is logged. */
    fun onFailure(appId: String?, status: Int, error: java.io.IOException?, body: ByteArray?, headers: Map<*, *>?) {
        // A failure is any exception or a status outside 200..299; e.g. 204 with no error logs
        // nothing, while 404 logs a warning.
        if (error != null || status !in 200..299) Log.w("FA", "Upload failed: app $appId, status $status, ${error?.message}")
    }

    /**
     * A null target yields null; otherwise target must be a SmartOnlineContainerActivity for the
     * cast to succeed.
     */
    override fun getScope(): LifecycleCoroutineScope? {
        val host = target as ContainerHost?
        return if (host != null) (host as SmartOnlineContainerActivity).lifecycleScope else null
    }

    override fun onHelpRequested(dialogView: BottomDeviceDetailsDialogView) {
        val host = target as ContainerHost?
        if (host != null) {
            val activity: Activity = host as SmartOnlineContainerActivity
            val intent = Intent(activity, HelpSelectionActivity::class.java).apply {
                // Tells the help screen that a device is connected.
                putExtra("is_device_connected", true)
            }
            activity.startActivity(intent)
        }
    }

    override fun showDeviceDialog(dialogView: BottomDeviceDetailsDialogView, deviceName: String) {
        // Nothing is shown when there is no host or when the binding has no content layout.
        val host = this@CallbackDispatcher.target as ContainerHost?
        if (host !== null) {
            val root: ConstraintLayout? = (host as BindingActivity).requireBinding().contentLayout

            if (root != null) {
                val context: Context = root.context
                val dialog = DeviceDialogs.create(context, true, deviceName, DialogCallback(this@CallbackDispatcher, 7))
                // The dialog is attached to the content layout without dimming what is behind it.
                dialog.show(root, dimBehind = false)
            }
        }
    }

    override fun openUrl(url: String) {
        val host = target as ContainerHost?
        if (host != null) {
            val context: Context = host as SmartOnlineContainerActivity
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            // The intent is started only when some activity can handle it; errors from starting it
            // are printed.
            if (intent.resolveActivity(context.packageManager) != null) {
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Exception("No application available to open the link.").printStackTrace()
            }
        }
    }

    override fun onUnexpectedDialog(dialogView: BottomDeviceDetailsDialogView, deviceName: String, processIp: Boolean) {
        // Both unexpected callbacks only print to standard output and change no state.
        println("Should not be triggered from here!")
    }

    override fun onUnexpectedDismiss(dialogView: BottomDeviceDetailsDialogView, deviceName: String) {
        println("Should not be triggered from here!")
    }


    /**
     * Gets the billing response code from the result intent and forwards it, with the intent
     * extras, to the activity's receiver when one is set. It logs when the activity result is not
     * RESULT_OK or the response code is not 0, then finishes the activity on every path.
     */
    override fun onActivityResult(activityResult: Any?) {
        val result = activityResult as ActivityResult
        val activity = target as ProxyBillingActivityV2

        val data: Intent? = result.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val notifyReceiver: ResultReceiver? = activity.c
        if (notifyReceiver != null ) {
            // A null intent sends null extras.
            notifyReceiver.send(responseCode, data?.extras)
        }
        val resultOk = Activity.RESULT_OK
        if (result.resultCode != resultOk || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode ${result.resultCode}" +
                        " and billing's responseCode: $responseCode")
        }
        activity.finish()
    }

    /**
     * Only the names d1 and d2 get a reader, with index 0 and 1 respectively; any other name
     * returns null.
     */
    override fun createDecoder(name: MemberName): ArrayReader? {
        val str: String = name.asString()
        if ("d1" == str) {
            return StringArrayReader(this, 0)
        }
        if ("d2" == str) {
            return StringArrayReader(this, 1)
        }
        return null
    }

    /**
     * Copies recognised fields from name/value pairs into the HeaderData held in target. A value
     * of the wrong type, or an empty string, is ignored and leaves the field unchanged.
     */
    override fun setOption(name: MemberName, value: Any?) {
        val str: String = name.asString()
        val header: HeaderData = target as HeaderData
        if ("k" == str) {
            if (value is Int) {
                // An id that byId does not contain falls back to HeaderKind.UNKNOWN.
                header.kind = (HeaderKind.byId[value] as HeaderKind?) ?: HeaderKind.UNKNOWN
                return
            }
            return
        }
        if ("mv" == str) {
            if (value is IntArray) {
                header.metadataVersion = value
            }
        } else if ("xs" == str) {
            if (value is String && value.isNotEmpty()) {
                header.extraString = value
            }
        } else if ("xi" == str) {
            if (value is Int) {
                header.extraInt = value
            }
        } else if ("pn" == str && value is String && value.isNotEmpty()) {
            // the package name is not kept
        }
    }

    /**
     * Counts the bytes still available: the unread window of the input buffer plus the readable
     * compressed data; e.g. inputStart 10, inputEnd 30 and 5 readable bytes give 25.
     */
    fun remaining(): Int {
        val buffer = this.target as InflatingBuffer
        return buffer.inputEnd - buffer.inputStart + buffer.compressedData.readableBytes
    }

    /**
     * Takes bytes from the input buffer window first and falls back to compressedData once the
     * window is empty. Every byte, from either source, updates the CRC and the consumed count.
     */
    fun readByte(): Int {
        val buffer = this.target as InflatingBuffer
        val value: Int
        if (buffer.inputEnd - buffer.inputStart > 0) {
            val bytes: ByteArray = buffer.inputBuffer
            val start: Int = buffer.inputStart
            buffer.inputStart = start + 1
            // Masking with 0xff turns the signed byte into 0..255; e.g. -1 becomes 255.
            value = bytes[start].toInt() and 0xff
        } else {
            value = buffer.compressedData.readUnsignedByte()
        }
        buffer.crc.update(value)
        buffer.bytesConsumed++
        return value
    }

    /** Reads a little-endian 16-bit value. */
    fun readShort(): Int {
        // The left operand is evaluated first, so the first byte read is the low one; bytes 0x34
        // then 0x12 give 0x1234.
        return readByte() or (readByte() shl 8)
    }

    /**
     * Pushes piece onto the stack held in target, merging smaller entries so that sizes keep pace
     * with the minimum-length-by-depth table. An unbalanced concatenation is split, and its left
     * half is handled before its right half, so leaves arrive in order.
     */
    fun balanceRope(piece: ByteString) {
        if (piece.isBalanced()) {
            val size = piece.size()
            val minLengths = ConcatByteString.minLengthByDepth
            // When the size is absent, binarySearch returns -(insertion point) - 1, and this step
            // turns that into the index of the largest table entry no larger than size. E.g. with
            // a table [1,1,2,3,5,8], size 4 returns -5, giving depth 3.
            var depth = Arrays.binarySearch(minLengths, size)
            if (depth < 0) {
                depth = (-(depth + 1)) - 1
            }
            // depth + 1 must stay inside the table; nextLength is the smallest length one level
            // deeper.
            val nextLength = minLengths[depth + 1]
            val stack = this.target as Stack<ByteString>
            // When the stack is empty or its top is at least nextLength, piece can sit on top
            // without merging.
            if (stack.isEmpty() || stack.peek().size() >= nextLength) {
                stack.push(piece)
                return
            }
            val depthLength = minLengths[depth]
            var left: ByteString = stack.pop()
            // Popped entries become the left side of each join, so earlier content stays in front.
            while (!stack.isEmpty() && stack.peek().size() < depthLength) {
                left = ConcatByteString(stack.pop(), left)
            }
            var combined = ConcatByteString(left, piece)
            // Keeps absorbing stack entries while the top is shorter than the next-depth length
            // for combined's size, and stops once the top is large enough.
            while (!stack.isEmpty()) {
                val lengths = ConcatByteString.minLengthByDepth
                var combinedDepth = Arrays.binarySearch(lengths, combined.totalLength)
                if (combinedDepth < 0) {
                    combinedDepth = (-(combinedDepth + 1)) - 1
                }
                if (stack.peek().size() >= lengths[combinedDepth + 1]) {
                    break
                }
                combined = ConcatByteString(stack.pop(), combined)
            }
            stack.push(combined)
        } else if (piece is ConcatByteString) {
            balanceRope(piece.left)
            balanceRope(piece.right)
        } else {
            // Only balanced pieces and ConcatByteString are handled; any other unbalanced type
            // throws.
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + piece.javaClass)
        }
    }

    /**
     * Sends the token in transaction code 1 and returns true when the reply int is nonzero; a null
     * binder or any exception gives false.
     */
    fun activateQuickset(token: String?): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        var result = false
        val binder = target as IBinder?
        if (binder != null) {
            try {
                // The interface token is written first so the remote side can check the descriptor
                // before reading the arguments.
                data.writeInterfaceToken("com.uei.control.ISetup")
                data.writeString(token)
                binder.transact(1, data, reply, 0)
                // readException rethrows an exception reported by the remote side before any
                // result is read.
                reply.readException()
                result = reply.readInt() != 0
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "ISetup.activateQuicksetService error: $e")
            } finally {
                // Both parcels are recycled in finally after the transaction, whether it succeeded
                // or failed.
                reply.recycle()
                data.recycle()
            }
        }
        return result
    }

    /**
     * Transaction code 22 returns the int from the reply; it returns 1 when the binder is null or
     * the call fails.
     */
    fun getLastResultCode(): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        var result = 1
        val binder = target as IBinder?
        if (binder != null) {
            try {
                data.writeInterfaceToken("com.uei.control.ISetup")
                binder.transact(22, data, reply, 0)
                reply.readException()
                result = reply.readInt()
                // Returning from inside try still runs finally, so the parcels are recycled before
                // the value is returned.
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "ISetup.getLastResultcode error: $e")
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
        return result
    }

    /**
     * Transaction code 4 reads a long from the reply; it returns -1 when the binder is null or the
     * call fails.
     */
    fun getSession(): Long {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        var result = -1L
        val binder = target as IBinder?
        if (binder != null) {
            try {
                data.writeInterfaceToken("com.uei.control.ISetup")
                binder.transact(4, data, reply, 0)
                reply.readException()
                result = reply.readLong()
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "ISetup.getSession error: $e")
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
        return result
    }

    /**
     * Transaction code 26 passes the callback as a strong binder so the remote side can call it;
     * failures are only logged.
     */
    fun registerSetupReadyCallback(callback: SetupReadyCallback?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                data.writeInterfaceToken("com.uei.control.ISetup")
                data.writeStrongBinder(callback)
                binder.transact(26, data, reply, 0)
                reply.readException()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "ISetup.registerSetupReadyCallback error: $e")
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    /**
     * Transaction code 27 takes the same callback binder that was passed at registration.
     */
    fun unregisterSetupReadyCallback(callback: SetupReadyCallback?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        val binder = target as IBinder?
        if (binder != null) {
            try {
                data.writeInterfaceToken("com.uei.control.ISetup")
                data.writeStrongBinder(callback)
                binder.transact(27, data, reply, 0)
                reply.readException()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("UEI.SmartControl", "ISetup.unregisterSetupReadyCallback error: $e")
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    override fun onChanged(name: MemberName, value: LiteralValue) {
    }

    override fun onNameChanged(name: String) {
    }

    override fun onTransition(name: MemberName, classRef: ClassRef, entryName: MemberName) {
    }

    override fun onEmpty() {
    }
    /**
     * Never supplies a nested reader.
     */
    override fun createReader(classRef: ClassRef, name: MemberName): ReaderFactory? {
        return null
    }


    companion object {

        /** Skips [length] bytes, feeding them into the CRC. */
        @JvmStatic
        fun feedChecksum(dispatcher: CallbackDispatcher, length: Int) {
            // Consumes bytes from the buffer window first, then reads the rest from compressedData
            // in 512-byte chunks. E.g. length 1000 with 200 buffered feeds 200 bytes from the
            // window, then chunks of 512 and 288.
            val buffer = dispatcher.target as InflatingBuffer
            val buffered: Int = buffer.inputEnd - buffer.inputStart
            val crc: CRC32 = buffer.crc
            var rest: Int
            if (buffered > 0) {
                val min: Int = Math.min(buffered, length)
                crc.update(buffer.inputBuffer, buffer.inputStart, min)
                buffer.inputStart += min
                rest = length - min
            } else {
                rest = length
            }
            if (rest > 0) {
                val bytes = ByteArray(512)
                var done = 0
                while (done < rest) {
                    val chunk: Int = Math.min(rest - done, 512)
                    buffer.compressedData.readBytes(bytes, 0, chunk)
                    crc.update(bytes, 0, chunk)
                    done += chunk
                }
            }
            // bytesConsumed grows by the full length, whichever source the bytes came from.
            buffer.bytesConsumed += length
        }
    }
}
