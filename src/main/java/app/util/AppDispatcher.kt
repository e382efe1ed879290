/*
 * Gathers many unrelated callbacks and helpers into one class. A constructor fixes the integer
 * `mode` and the `target` object, and every method then casts `target` to the one type it needs.
 * Calling a method on an instance built for another mode therefore fails with a
 * ClassCastException. Several methods branch on `mode`: the model loader builder, the two media
 * request callbacks, and the connected and disconnected handlers. The rest assume a single target
 * type, such as a lock, a TreeMap of changes, a remote config, a buffer deque or a client.
 * `createRemoteConfig` is the only entry point that needs no instance.
 */
package app.util

import adtracking.AdTracker
import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import assets.AssetView
import assets.BitmapImageAsset
import assets.ImageAsset
import castinternal.RequestCallback
import castinternal.RequestPayload
import castnotify.BitmapCallback
import castnotify.NotificationHelper
import changes.ChangeType
import changes.ConfigSettings
import changes.DocumentChange
import checks.Assert
import clients.AdRequestBuilder
import clients.CompositeClient
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.O_2
import com.google.android.gms.common.api.internal.S_2
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.ads.zzfsl
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import concurrent.DirectExecutor
import configfetch.ConfigContainer
import configfetch.FetchHandler
import configlistener.ConfigFetchListener
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackageFragment
import fetchtask.FetchContinuation
import imageloading.AssetImageLoader
import imageloading.ImageHost
import ir.PulseSequence
import irinput.InputConnectionState
import irscreen.IRInputScreen
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.locks.Lock
import javaloader.JavaPackageFragment
import javapackages.JavaPackageProvider
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import layout.InsetAwareLayout
import listeners.FetchCompleteListener
import loader.LoaderCache
import logging.LoggingClient
import logging.LoggingService
import lookup.LookupLocation
import media.LoadRequestData
import media.MediaChannelResult
import media.MediaPendingResult
import media.TaskRunnable
import mediaclient.ClientPendingResult
import mediaclient.ClientResult
import mediaclient.MediaClient
import model.DocumentKey
import modelloader.CachedLoader
import modelloader.Loader
import modelloader.LoaderFactory
import modelloader.LoaderSource
import modelloader.MultiLoaderFactory
import modelloader.ResourceLoader
import modelloader.UriFetcherFactory
import modelloader.UriLoader
import names.ClassId
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import persistence.EntryBuilder
import persistence.LocalPersistence
import platform.AppRegistry
import platform.PackageFragments
import pool.PooledBuffer
import reflectjava.ReflectClass
import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigComponent
import requests.RequestController
import responses.PermissionResult
import results.ConnectionOutcome
import snackbar.SnackbarUtils
import status.ConnectionStatusView
import storage.StorageLock
import tasks.IndexedTask
import threading.MainThread
import urlloader.UrlModelLoader
import views.AssetImageView

class AppDispatcher : AssetImageLoader, RequestCallback, BitmapCallback, LoaderFactory, UriFetcherFactory,
    OnApplyWindowInsetsListener, ClassDataFinder, u_2, StorageLock, zzfsl, C_2, a0_2 {

    /**
     * Chooses the branch taken by the multi-mode methods and, in the single-int constructor, which
     * container becomes `target`. It is fixed once set.
     */
    @JvmField
    val mode: Int

    /**
     * The one object every method casts to its expected type. Its runtime class must match the
     * method being called.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is not used. `target` stays null, so any method that casts `target` fails unless
     * `target` is assigned afterwards.
     */
    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    /**
     * The caller must pair `target` with a mode that matches it. For example, buildModelLoader's
     * mode 9 expects Resources here.
     */
    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * The request is built before the null check, so a null `info` still throws
     * IllegalArgumentException, and `target` is never assigned in that case.
     */
    constructor(info: MediaInfo?) {
        mode = 1
        val request = LoadRequestData(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        target = request
    }

    /**
     * A JSONException from parsing in LoadRequestData propagates to the caller.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        mode = 1
        target = LoadRequestData(json)
    }

    constructor(builder: EntryBuilder) {
        mode = 25
        // Copies the builder's entries into a new HashMap before wrapping them, so later changes
        // to the builder do not show through this read-only snapshot.
        target = Collections.unmodifiableMap(HashMap(builder.entries))
    }

    constructor(lock: Lock) {
        mode = 17
        // Mode 17 makes lock() and unlock() forward to this lock.
        target = lock
    }

    constructor(mode: Int) {
        this.mode = mode
        // Every mode not listed here, including 0, gets an ArrayDeque, which is what obtainPooled
        // and recycle expect.
        when (mode) {
            7 -> target = LoaderSource(7)
            8 -> target = HashMap<Any?, Any?>()
            11 -> target = LoaderCache(7)
            18 -> target = TreeMap<DocumentKey, DocumentChange>()
            21 -> {
                val builder = AdRequestBuilder()
                target = builder
                // Mode 21 starts the ad request builder with this single test device entry.
                // storeAdBundle may remove it later.
                builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            22 -> target = HashSet<Any?>()
            else -> target = ArrayDeque<Any?>()
        }
    }

    /**
     * Expects a header word, a frequency divisor, then two pair counts, with sample data starting
     * at index 4. Example: for [0, 100, 2, 1, a, b, c, d, e, f] the frequency is 4145146.45 / 100
     * truncated to 41451. The first sequence is 4 words from index 4, and the second is 2 words
     * from index 8.
     */
    constructor(codes: IntArray) {
        mode = 24
        if (codes.size > 0) {
            val header = codes[0]
        }
        // Frequency from the second word, lengths of the two sequences from the third and fourth.
        val frequency = if (codes.size > 1 && codes[1] > 0) (4.14514645E6 / codes[1]).toInt() else 0
        val firstLength = (if (codes.size > 2) codes[2] else 0) * 2
        val secondLength = (if (codes.size > 3) codes[3] else 0) * 2
        val secondStart = firstLength + 4
        // Only the end of the second sequence needs checking, because it starts right after the
        // first one. In the example, 8 + 2 = 10, which fits an array of size 10.
        if (secondStart + secondLength <= codes.size) {
            target = arrayOf(
                PulseSequence.fromCodes(frequency, 4, firstLength, codes),
                PulseSequence.fromCodes(frequency, secondStart, secondLength, codes)
            )
        } else {
            // An array that is too short yields two PulseSequence(4) values, so callers still get
            // two elements, and the lengths are logged.
            target = arrayOf(PulseSequence(4), PulseSequence(4))
            Log.e("Key", "Invalid key ($firstLength, $secondLength, ${codes.size})")
        }
    }

    /**
     * Under the client's lock, records a successful outcome and lets maybeComplete decide whether
     * the client is done. The bundle is not read.
     */
    override fun B(bundle: Bundle?) {
        val client = target as CompositeClient
        (client.lock as Lock).lock()
        try {
            client.result = ConnectionOutcome.SUCCESS
            CompositeClient.maybeComplete(client)
        } finally {
            (client.lock as Lock).unlock()
        }
    }

    /**
     * Mode 7 needs the LoaderSource made by the mode 7 constructor. Mode 9 needs Resources as
     * `target` and delegates to the factory's Uri-to-InputStream loader. Mode 10 passes this
     * instance, so openUriData must find a ContentResolver in `target`. Every other mode expects a
     * LoaderCache, as made by mode 11.
     */
    override fun buildModelLoader(factory: MultiLoaderFactory): Loader {
        return when (mode) {
            7 -> {
                val source = target as LoaderSource
                CachedLoader(source, 1)
            }

            9 -> {
                val uriLoader = factory.build(Uri::class.java, InputStream::class.java)
                val resources = target as Resources
                ResourceLoader(resources, uriLoader)
            }

            10 -> UriLoader(this)

            else -> UrlModelLoader(target as LoaderCache)
        }
    }

    override fun openUriData(uri: Uri): com.bumptech.glide.load.data.e {
        // `target` must be a ContentResolver, which is the instance passed by buildModelLoader's
        // mode 10.
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    /**
     * Alternates under the client lock. A call with no pending suspension only marks one and
     * notifies the callbacks. The next call clears the mark and hands cause and flag to
     * handleSuspension.
     */
    override fun T(cause: Int, flag: Boolean) {
        val client = target as CompositeClient
        val lock = client.lock as Lock
        val heldLock = client.lock as Lock
        lock.lock()
        try {
            if (client.pendingSuspend) {
                client.pendingSuspend = false
                CompositeClient.handleSuspension(client, cause, flag)
            } else {
                client.pendingSuspend = true
                (client.callbacks as S_2).onConnectionSuspended(cause)
            }
        } finally {
            heldLock.unlock()
        }
    }

    override fun teardown() {}

    /**
     * Obtains a parcel from the service, writes `target` into it, sends it with code 1, and then
     * completes the task with a null result.
     */
    override fun accept(client: Any?, source: Any?) {
        val gmsClient = client as LoggingClient
        val completion = source as TaskCompletionSource<Any?>
        val service = gmsClient.service as LoggingService
        val parcel = service.zaa()
        zac.zac(parcel, target as w_2)
        service.zad(1, parcel)
        completion.setResult(null)
    }

    /**
     * Always reports enabled.
     */
    override fun isEnabled(): Boolean = true

    /**
     * Searches every fragment of the class's package. The first deserialized fragment whose own
     * finder returns data wins; other fragment kinds are skipped. Returns null when no fragment
     * knows the class.
     */
    override fun findClass(classId: ClassId): ClassData? {
        val packageFqName = classId.getPackageFqName()
        for (packageFragment in PackageFragments.collect(target as PackageFragmentProvider, packageFqName) as ArrayList<PackageFragment>) {
            if (packageFragment is DeserializedPackageFragment) {
                val data = packageFragment.classDataFinder.findClass(classId)
                if (data != null) return data
            }
        }
        return null
    }

    override fun loadAssetIntoImage(imageView: ImageView, asset: ImageAsset) {
        val bitmap: Bitmap? = null
        // The color filter is cleared before the early return, so it is removed even when the view
        // holds no bitmap.
        imageView.setColorFilter(null)
        val drawable = imageView.drawable
        val bitmapDrawable: BitmapDrawable? = if (drawable is BitmapDrawable) drawable else null
        if ((if (bitmapDrawable != null) bitmapDrawable.bitmap else bitmap) == null) {
            return
        }
        val bitmapAsset = asset as BitmapImageAsset
        val host = target as ImageHost?
        if (host != null && (host as AssetView).getCurrentImage() != null) {
            host as AssetImageView
        }
    }

    /**
     * Mode 2 completes a MediaPendingResult, and any other mode completes a ClientPendingResult,
     * each with the given status code. A result that is already set raises IllegalStateException,
     * which is logged and not rethrown.
     */
    override fun onRequestCompleted(requestId: Long, statusCode: Int, customData: RequestPayload?) {
        when (mode) {
            2 -> {
                val hasCustomData = customData is RequestPayload
                try {
                    (target as MediaPendingResult).setResult(
                        MediaChannelResult(Status(statusCode, null, null), 1)
                    )
                } catch (e: IllegalStateException) {
                    Log.e(
                        "RemoteMediaPlayer",
                        "Result already set when calling onRequestCompleted",
                        e
                    )
                }
            }

            else -> {
                val hasCustomData = customData is RequestPayload
                try {
                    (target as ClientPendingResult).setResult(
                        ClientResult(Status(statusCode, null, null), 2)
                    )
                } catch (e: IllegalStateException) {
                    val log = MediaClient.LOG
                    val args = arrayOfNulls<Any>(0)
                    Log.e(log.tag, log.format("Result already set when calling onRequestCompleted", *args), e)
                }
            }
        }
    }

    /**
     * Keeps at most one pending change per document key, in key order. Example: ADDED followed by
     * MODIFIED stays ADDED with the newer document, and ADDED followed by REMOVED drops the key
     * entirely.
     */
    fun mergeChange(change: DocumentChange) {
        val document = change.document
        val id = document.key
        val changes = target as TreeMap<DocumentKey, DocumentChange>
        val originalCurrent = changes[id]

        if (originalCurrent == null) {
            changes[id] = change
            return
        }

        // If multiple changes for one document, merge them appropriately.
        val newType = change.type
        val originalType = originalCurrent.type
        // Any incoming change other than ADDED replaces a pending METADATA change. This includes
        // METADATA after METADATA, because this branch is tested first.
        if (newType != ChangeType.ADDED && originalType == ChangeType.METADATA) {
            changes[id] = change
        } else if (newType == ChangeType.METADATA && originalType != ChangeType.REMOVED) {
            // A metadata-only change after ADDED or MODIFIED keeps the earlier type but takes the
            // newer document.
            changes[id] = DocumentChange(originalType, document)
        } else if (newType == ChangeType.MODIFIED && originalType == ChangeType.MODIFIED) {
            // MODIFIED + MODIFIED = MODIFIED
            changes[id] = DocumentChange(ChangeType.MODIFIED, document)
        } else if (newType == ChangeType.MODIFIED && originalType == ChangeType.ADDED) {
            // ADDED + MODIFIED = ADDED
            changes[id] = DocumentChange(ChangeType.ADDED, document)
        } else if (newType == ChangeType.REMOVED && originalType == ChangeType.ADDED) {
            changes.remove(id)
        } else if (newType == ChangeType.REMOVED && originalType == ChangeType.MODIFIED) {
            // MODIFIED + REMOVED = REMOVED
            changes[id] = DocumentChange(ChangeType.REMOVED, originalCurrent.document)
        } else if (newType == ChangeType.ADDED && originalType == ChangeType.REMOVED) {
            // REMOVED + ADDED = MODIFIED
            changes[id] = DocumentChange(ChangeType.MODIFIED, document)
        } else {
            // This includes these cases, which should be impossible:
            //   * ADDED + ADDED
            //   * MODIFIED + ADDED
            //   * REMOVED + REMOVED
            //   * REMOVED + MODIFIED
            Assert.fail("Unsupported combination of changes %s after %s", newType, originalType)
            throw NullPointerException()
        }
    }

    /**
     * Stores the bundle in the network extras under the adapter's class name. It drops the mode 21
     * test device only when the bundle's _emulatorLiveAds flag is true.
     */
    fun storeAdBundle(bundle: Bundle) {
        val builder = target as AdRequestBuilder
        val name = AdMobAdapter::class.java.name
        builder.networkExtras.putBundle(name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Checks the load request and returns the same object. A NaN start time passes, but a negative
     * one fails. Playback duration may be infinite but not NaN. Preload time must be a
     * non-negative number.
     */
    fun validatedMedia(): LoadRequestData {
        val request = target as LoadRequestData
        if (request.media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!request.startTime.isNaN() && request.startTime < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (request.playbackDuration.isNaN()) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (request.preloadTime.isNaN() || request.preloadTime < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return request
    }

    /**
     * Encodes with the encoders and null handling from the JsonEncoderConfig in `target`. Closing
     * and flushing push buffered output into the StringWriter. On IOException, whatever was
     * written so far is returned.
     */
    fun serialize(any: Any?): String {
        val w = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val json = JsonEncoderContext(
                w,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            json.add(any)
            json.close()
            json.jsonWriter.flush()
        } catch (unused: IOException) {
            // Ignored; whatever was written so far is returned.
        }
        return w.toString()
    }

    override fun isConnected(): Boolean {
        // Returns the result of k() on `target`.
        return (target as O_2).k()
    }

    /**
     * Chains the cached fetch result through FetchContinuation on the handler's executor, then a
     * step on the direct executor, then activation on the config's executor, and finally the
     * listener. A failure skips the later success steps and reaches the listener as a failed task.
     */
    fun fetchConfig(listener: ConfigFetchListener) {
        val config = target as RemoteConfig
        val handler = config.fetchHandler
        val metadata = handler.metadata
        val defaultInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL
        // Uses the stored minimum fetch interval, falling back to the handler's default when none
        // is saved.
        val interval = metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval)
        // Copies the headers, so adding the fetch type does not change the handler's own map.
        val headers = HashMap(handler.customHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val fetchedTask = handler.fetchedCache.get()
        val continuation = FetchContinuation(handler, interval, headers)
        val fetchTask = fetchedTask.continueWithTask(handler.executor, continuation)
            .onSuccessTask(DirectExecutor.INSTANCE, androidx.media3.extractor.mp3.a_2(19))
        val activate = ActivateContinuation(config)
        fetchTask.onSuccessTask(config.executor, activate).addOnCompleteListener(FetchCompleteListener(listener, 0))
    }

    /**
     * A value whose source is 0 yields 0. Otherwise leading and trailing characters up to space
     * are trimmed before parsing. For example, " 42 " gives 42, while "4.2" throws
     * IllegalArgumentException with the cause attached.
     */
    fun getLongValue(key: String): Long {
        val value = (target as RemoteConfig).getValue(key)
        if (value.source == 0) {
            return 0L
        } else {
            val longValue = value.asString().trim { it <= ' ' }
            try {
                return java.lang.Long.parseLong(longValue)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("[Value: $longValue] cannot be converted to a long.", e)
            }
        }
    }

    override fun lock() {
        (target as Lock).lock()
    }

    /**
     * Takes a buffer from the shared deque while holding its monitor, and creates a new buffer
     * when the pool is empty.
     */
    fun obtainPooled(): PooledBuffer {
        val pooled = synchronized(target as ArrayDeque<*>) {
            (target as ArrayDeque<*>).poll() as PooledBuffer?
        }
        return pooled ?: PooledBuffer()
    }

    fun recycle(buffer: PooledBuffer) {
        synchronized(target as ArrayDeque<*>) {
            val pool = target as ArrayDeque<PooledBuffer>
            // Caps the pool at 10 buffers. Extra buffers are not kept.
            if (pool.size < 10) {
                pool.offer(buffer)
            }
        }
    }

    /**
     * Mode 20 updates the status view. Other modes mark the input state as connected and, when a
     * listener is attached, clear its snackbar container before showing the connected message. The
     * listener must be an OnlineContainerIRInputActivity.
     */
    fun showConnected() {
        when (mode) {
            20 -> {
                (target as ConnectionStatusView).showStatus(
                    R.drawable.ic_status_connected,
                    R.string.status_connected,
                    R.color.status_connected
                )
            }
            else -> {
                val state = target as InputConnectionState
                state.connected = true
                val app = App.instance
                com.bumptech.glide.c_2.q().g("input_connected_at_least_once", true)
                val listener = state.listener
                if (listener != null) {
                    val screen: IRInputScreen = listener as OnlineContainerIRInputActivity
                    val container: ViewGroup = screen.getBinding().snackbarContainer as CoordinatorLayout
                    container.removeAllViews()
                    val snackbarContainer = screen.getBinding().snackbarContainer as CoordinatorLayout
                    SnackbarUtils.show(snackbarContainer, R.string.status_connected)
                }
            }
        }
    }

    /**
     * Copies the bottom, left and right system insets into the layout before applyInsets runs, and
     * ignores the top inset. The insets are returned unconsumed, so other listeners still receive
     * them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.systemWindowInsetBottom

        val layout = target as InsetAwareLayout

        layout.bottomInset = bottomInset
        layout.leftInset = insets.systemWindowInsetLeft
        layout.rightInset = insets.systemWindowInsetRight

        layout.applyInsets()

        return insets
    }

    /**
     * Mirrors showConnected, but the container is not cleared before the disconnected snackbar is
     * shown.
     */
    fun showDisconnected() {
        when (mode) {
            20 -> {
                (target as ConnectionStatusView).showStatus(
                    R.drawable.ic_status_disconnected,
                    R.string.status_disconnected,
                    R.color.status_disconnected
                )
            }
            else -> {
                val state = target as InputConnectionState
                state.connected = false
                val listener = state.listener
                if (listener != null) {
                    val snackbarContainer =
                        (listener as OnlineContainerIRInputActivity).getBinding().snackbarContainer as CoordinatorLayout
                    SnackbarUtils.show(snackbarContainer, R.string.status_disconnected)
                }
            }
        }
    }

    /**
     * Finishes the request controller first, then posts the permission result to the main thread
     * for handling with this instance.
     */
    fun dispatchResult(permissions: PermissionResult) {
        (target as RequestController).finish()
        MainThread.post(TaskRunnable(19, this, permissions, false))
    }

    /**
     * A nested class resolves its outer class first, recursively, and then looks up its name in
     * that outer class's inner scope. A top-level class uses only the first package fragment of
     * its parent name. Returns null when an outer class is unresolved or the classifier is not a
     * ClassDescriptor.
     */
    fun resolveClass(javaClass: ReflectClass): ClassDescriptor? {
        val fqName = javaClass.getFqName()
        val declaringClass = javaClass.klass.declaringClass
        val outer: ReflectClass? = declaringClass?.let { ReflectClass(declaringClass) }
        outer?.let {
            val outerDescriptor = resolveClass(outer)
            val scope = outerDescriptor?.getInnerClassesScope()
            val classifier: ClassifierDescriptor? =
                scope?.getContributedClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER)
            return classifier as? ClassDescriptor
        }

        val fragment = (target as JavaPackageProvider).getPackageFragments(fqName.parent())
            .firstOrNull() as JavaPackageFragment?
        return fragment?.let {
            val javaScope = it.scope.javaScope
            javaScope.findClassByJavaClass(javaClass.getName(), javaClass)
        }
    }

    fun buildOverlays() {
        // Runs the task with index 16 inside a persistence transaction labelled "build overlays".
        val task = IndexedTask(this, 16)
        (target as LocalPersistence).runTransaction("build overlays", task)
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * Same locking as B, but stores the outcome passed in.
     */
    override fun z(result: ConnectionOutcome) {
        val client = target as CompositeClient
        (client.lock as Lock).lock()
        try {
            client.result = result
            CompositeClient.maybeComplete(client)
        } finally {
            (client.lock as Lock).unlock()
        }
    }

    /**
     * Reports the elapsed milliseconds between the given timestamp and now.
     */
    override fun zza(eventRecord: Int, timestamp: Long) {
        (target as AdTracker).tracker.zzd(eventRecord, System.currentTimeMillis() - timestamp)
    }

    override fun zzb(eventRecord: Int, timestamp: Long, traceName: String?) {
        (target as AdTracker).tracker.zze(eventRecord, System.currentTimeMillis() - timestamp, traceName)
    }

    /**
     * Draws the thumbnail across the full width of a 16:9 bitmap. Example: 1600×1200 gives a
     * height of 900 and an offset of -150, so 150 rows are cut from the top and from the bottom. A
     * 1600×600 image gets an offset of 150, leaving empty bands. A null thumbnail passes null to
     * the helper.
     */
    override fun zza(thumbnail: Bitmap?) {
        val log = NotificationHelper.LOG
        // Centers the bitmap in a 16:9 canvas of the same width.
        var scaledBitmap: Bitmap? = null
        if (thumbnail != null) {
            val width = thumbnail.width
            val bitmapWidth = width.toFloat()
            val bitmapHeight = thumbnail.height
            val scaledBitmapHeight = (9.0f * bitmapWidth / 16.0f + 0.5f).toInt()
            val scaledBitmapY = (scaledBitmapHeight - bitmapHeight) / 2.0f
            val srcRect =
                RectF(0f, scaledBitmapY, bitmapWidth, bitmapHeight + scaledBitmapY)
            val config = thumbnail.config
            scaledBitmap = Bitmap.createBitmap(
                width,
                scaledBitmapHeight,
                config ?: Bitmap.Config.ARGB_8888
            )
            Canvas(scaledBitmap).drawBitmap(thumbnail, null, srcRect, null)
        }
        (target as NotificationHelper).onBitmapLoaded(scaledBitmap, 0)
    }

    /**
     * Completes the pending result with status 2103, choosing the result type by mode as
     * onRequestCompleted does. A result that is already set is logged and not rethrown.
     */
    override fun zzb(requestId: Long) {
        when (mode) {
            2 -> {
                try {
                    val pending = target as MediaPendingResult
                    val status = Status(2103, null, null)
                    pending.setResult(MediaChannelResult(status, 0))
                } catch (e: IllegalStateException) {
                    Log.e(
                        "RemoteMediaPlayer",
                        "Result already set when calling onRequestReplaced",
                        e
                    )
                }
            }

            else -> {
                try {
                    val pending = target as ClientPendingResult
                    val status = Status(2103, null, null)
                    pending.setResult(ClientResult(status, 1))
                } catch (e: IllegalStateException) {
                    val log = MediaClient.LOG
                    val args = arrayOfNulls<Any>(0)
                    Log.e(log.tag, log.format("Result already set when calling onRequestReplaced", *args), e)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun createRemoteConfig(): RemoteConfig {
            val config = (AppRegistry.getInstance().get(RemoteConfigComponent::class.java) as RemoteConfigComponent).get()
            val settingsBuilder = ConfigSettings()
            val backoffDurations = FetchHandler.BACKOFF_DURATIONS
            settingsBuilder.minimumFetchIntervalSeconds = 3600L
            val settings = ConfigSettings()
            settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds
            val applySettings = androidx.media3.datasource.c_2(2, config, settings)
            Tasks.call(config.executor, applySettings)
            val context = config.context
            val defaults = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML."
                    )
                } else {
                    val parser = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = parser.eventType
                    var currentTag: String? = null
                    var key: String? = null
                    var value: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            currentTag = parser.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // Each closing entry tag commits the pending key and value, or warns
                            // if either is missing. It then resets both, so values never carry
                            // over into the next entry.
                            if (parser.name == "entry") {
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                key = null
                                value = null
                            }
                            // Clearing the tag at every closing tag keeps whitespace text between
                            // elements from being taken as a key or value.
                            currentTag = null
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            when (currentTag) {
                                "key" -> key = parser.text
                                "value" -> value = parser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        eventType = parser.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            val container: ConfigContainer
            try {
                val containerBuilder = ConfigContainer.newBuilder()
                containerBuilder.configs = JSONObject(defaults as Map<*, *>)
                container = containerBuilder.build()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Any?>(null)
                return config
            }
            // Defaults are stored asynchronously, and the config is returned without waiting for
            // the put to finish.
            config.defaultsCache.put(container)
                .onSuccessTask(DirectExecutor.INSTANCE, androidx.media3.extractor.mp3.a_2(18))
            return config
        }
    }
}
