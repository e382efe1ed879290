/*
 * Lets one object serve as the callback for many unrelated interfaces, choosing its role through
 * the integer kind and the payload it holds. Each callback casts payload to the type it needs, so
 * a method works only on an instance built with a matching payload; any other payload fails with
 * ClassCastException on the first cast. A few methods branch on kind: createLoader,
 * notifyListener, onSuccess and toString. The companion keeps one lazily built instance made from
 * an application context, and it also wraps decoded consent status values with kind 25.
 */
package app.callbacks

import activity.LevelActivity
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import annotations.Annotations
import base.BaseActivity
import builtins.BuiltInsCustomizer
import castinternal.CastClient
import castinternal.CastClientImpl
import castinternal.CastRemoteCall
import castinternal.CastService
import castinternal.TaskCallbackStub
import com.bravovik.SkyRemoteUK.R
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.data.m_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.internal.L
import com.google.android.gms.common.api.internal.P
import com.google.android.gms.common.api.internal.S_2
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.api.internal.e
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.internal.ads.zzbep
import com.google.android.gms.internal.ads.zzcci
import com.google.android.gms.internal.ads.zzfwr
import com.google.android.gms.internal.ads.zzfws
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.TaskCompletionSource
import common.ConnectionResult
import connection.SocketSession
import connection.StartDelayTask
import controller.LevelController
import deferred.DeferredComponent
import delivery.ResultRouter
import descriptorimpl.GetterDescriptor
import descriptorimpl.ReceiverParameter
import descriptorimpl.SetterDescriptor
import descriptorimpl.ValueParameterNode
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DescriptorSource
import descriptors.DescriptorVisibility
import descriptors.DescriptorVisitor
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.ModuleNode
import descriptors.PackageFragmentNode
import descriptors.PropertyDescriptor
import descriptors.TypeAliasNode
import descriptors.TypeParameterNode
import descriptors.VariableNode
import errortypes.ErrorFunction
import gmsclient.ClientFlags
import gmsclient.CompositeApiClient
import handlers.ProviderReadyHandler
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Lock
import javax.inject.Provider
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import load.DataEncoder
import load.Options
import manager.ManagerFragment
import manager.TreeNode
import app.remote.CallbackDispatcher
import measurement.ConsentCodes
import measurement.ConsentStatus
import measurement.EventCallback
import measurement.EventLogger
import measurement.LogChannel
import measurement.NetworkCallback
import measurement.ServiceHost
import media.AdEventTask
import media.QueueController
import media.QueueItem
import model.AssetFetcherFactory
import model.ContentUriLoader
import model.LoaderFactory
import model.LoaderRegistry
import model.ModelCache
import model.ModelLoader
import model.UriFetcherFactory
import model.UriResourceLoader
import names.Name
import network.RequestError
import org.xml.sax.SAXException
import overlay.OverlayController
import pool.ArrayPool
import presenter.LevelLabelTask
import presenter.LevelPresenter
import queue.QueueCallback
import reflect.KDeclarationContainerImpl
import reflect.KFunctionImpl
import reflect.KMutableProperty0Impl
import reflect.KMutableProperty1Impl
import reflect.KMutableProperty2Impl
import reflect.KProperty0Impl
import reflect.KProperty1Impl
import reflect.KProperty2Impl
import reflecterror.KotlinReflectionInternalError
import relay.LevelRelay
import requests.RequestClient
import requests.TrackedRequest
import result.ErrorListener
import session.DeviceSession
import slots.Slot
import support.CastChecks
import tasks.SuccessListener
import types.KotlinType
import utils.NeighborProvider
import websocket.Response
import websocket.WebSocket
import xml.ItemListHandler

/** Shared callback object; [kind] selects the role it plays and [payload] holds that role's target. */
open class CallbackHub :
    CastRemoteCall,
    QueueCallback,
    LoaderFactory,
    AssetFetcherFactory,
    DataEncoder,
    UriFetcherFactory,
    u_2,
    Provider<Any?>,
    TreeNode,
    FunctionCopyBuilder,
    DescriptorVisitor,
    NeighborProvider,
    zzfws,
    P,
    a0_2,
    ErrorListener,
    zzv,
    EventCallback,
    NetworkCallback,
    SuccessListener {
    /**
     * Read by the kind checks in createLoader (6, 8, anything else), notifyListener and onSuccess
     * (23 or anything else) and toString (13); constructors fix it at 0, 2, 11 or 15, or take it
     * from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Its runtime type must match the cast in whichever callback is invoked, for example a
     * KDeclarationContainerImpl for the visitor methods or a CompositeApiClient for B, T and z.
     */
    @JvmField
    val payload: Any?

    constructor(client: CastClient?, names: Array<String>) {
        // accept later writes this array into the outgoing parcel.
        kind = 11
        payload = names
    }

    constructor(container: KDeclarationContainerImpl) {
        // visitFunction and createPropertyAccessor bind their reflection objects to this
        // container.
        kind = 15
        payload = container
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(context: Context) {
        kind = 0
        // load runs before trim on the freshly created holder; clearPreferences later locks this
        // same holder and clears its preferences.
        payload = FlexibleHolder.create(context)
        (payload as FlexibleHolder).load()
        (payload as FlexibleHolder).trim()
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 21 keeps a concurrent map as payload; every other kind given here gets a ModelCache
        // constructed with 500.
        when (kind) {
            21 -> {
                payload = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
            else -> payload = ModelCache<Any, Any>(500L)
        }
    }

    constructor(component: DeferredComponent) {
        kind = 2
        // Starts as an empty reference; the ProviderReadyHandler registered below receives this
        // hub once the deferred component becomes available, and get() hands out the reference
        // itself, not its content.
        payload = AtomicReference<Any?>()
        component.whenAvailable(ProviderReadyHandler(this, 1))
    }

    override fun getSelf(): FunctionCopyBuilder = this

    /**
     * Merges connection hints under the client's lock: the first non-null bundle is stored as
     * given, later bundles are added into it with putAll, and a null bundle leaves the stored hint
     * unchanged. Then it records success as the primary result and lets maybeFinishConnecting
     * decide whether connecting is complete.
     */
    override fun B(bundle: Bundle?) {
        val client = payload as CompositeApiClient
        (client.lock as Lock).lock()
        try {
            val hint = client.connectionHint as Bundle?
            if (hint == null) {
                client.connectionHint = bundle
            } else if (bundle != null) {
                hint.putAll(bundle)
            }
            client.primaryResult = ConnectionResult.RESULT_SUCCESS
            CompositeApiClient.maybeFinishConnecting(client)
        } finally {
            (client.lock as Lock).unlock()
        }
    }

    /**
     * Kind 6 reads from an AssetManager and uses this hub as the asset fetcher factory; kind 8
     * reads from Resources through the registry's Uri to ParcelFileDescriptor loader; any other
     * kind uses this hub as the UriFetcherFactory, so its payload must be a ContentResolver.
     */
    override fun createLoader(factory: LoaderRegistry): ModelLoader<*, *> =
        when (kind) {
            6 -> UriResourceLoader(payload as AssetManager, this)
            8 -> {
                val loader = factory.loaderFor(Uri::class.java, ParcelFileDescriptor::class.java)
                UriResourceLoader(payload as Resources, loader)
            }
            else -> ContentUriLoader(this)
        }

    /**
     * Constructors, getters and setters are routed here too, so each of them becomes a
     * KFunctionImpl bound to the container payload.
     */
    override fun visitFunction(
        descriptor: FunctionDescriptor,
        data: Any?,
    ): Any? = KFunctionImpl(payload as KDeclarationContainerImpl, descriptor)

    /**
     * This visitor builds results only for functions, constructors, accessors and properties; the
     * other declaration kinds yield null.
     */
    override fun visitPackageFragment(
        fragment: PackageFragmentNode,
        data: Any?,
    ): Any? = null

    /**
     * Called by the ContentUriLoader that createLoader builds for kinds other than 6 and 8, and it
     * needs payload to be a ContentResolver.
     */
    override fun createUriFetcher(uri: Uri): DataFetcher<*> = m_2(1, uri, payload as ContentResolver)

    /**
     * The builder methods ignore their arguments and return this hub, so a chained copy ends in
     * build(), which returns the payload unchanged.
     */
    override fun withReceiverParameter(parameter: ReceiverParameter): FunctionCopyBuilder = this

    override fun I(cause: Int) {
    }

    override fun visitReceiverParameter(
        parameter: ReceiverParameter,
        data: Any?,
    ): Any? = null

    override fun getThis(): FunctionCopyBuilder = this

    /**
     * Calls disconnect on every value of the manager's f map, then replaces F.I with an immutable
     * empty set.
     */
    override fun L() {
        val manager = payload as S_2
        for (client in manager.f.values as Collection<g_2>) {
            client.disconnect()
        }
        manager.F.I = Collections.emptySet()
    }

    override fun withOwner(owner: DeclarationDescriptor): FunctionCopyBuilder = this

    /**
     * Copies the whole input stream into the file using a buffer borrowed from the pool, so a
     * 100,000-byte stream takes at least two reads, because each read returns at most 65,536
     * bytes. success is set only after the loop and the close both finish, so any IOException
     * leaves it false and returns false.
     */
    override fun encode(
        data: Any,
        file: File,
        options: Options,
    ): Boolean {
        val stream = data as InputStream
        val pool = payload as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java)
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            // Failures are logged only when DEBUG logging is enabled for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This runs on both paths; after a successful close, closing a FileOutputStream again
            // has no effect. The input stream is not closed here.
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool whether or not the copy succeeded.
            pool.put(buffer)
        }
        return success
    }

    override fun getThisForType(): FunctionCopyBuilder = this

    override fun createAssetFetcher(
        assets: AssetManager,
        path: String,
    ): DataFetcher<*> = j_2(assets, path, 1)

    override fun visitConstructor(
        constructor: ConstructorDescriptor,
        data: Any?,
    ): Any? = visitFunction(constructor, data)

    override fun onIntArrays(values: IntArray) {
    }

    /**
     * Adds the call to the payload's F.y collection and returns the same object.
     */
    override fun S(call: e<*, *>): e<*, *> {
        (payload as S_2).F.y.add(call)
        return call
    }

    /**
     * Under the client's lock, a suspension while a successful secondary result exists and no
     * suspension is in progress goes to the secondary client. The flag is set to true so that a
     * nested suspension report takes the notifySuspended path. Any other case resets the flag and
     * notifies the suspension with the cause and flag.
     */
    override fun T(
        cause: Int,
        flag: Boolean,
    ) {
        val client = payload as CompositeApiClient
        val lock = client.lock as Lock
        lock.lock()
        try {
            if (!client.suspending) {
                val result = client.secondaryResult as ConnectionResult?
                if (result != null && result.isSuccess) {
                    client.suspending = true
                    (client.secondaryClient as S_2).onConnectionSuspended(cause)
                    // Returning inside try still runs the finally block, so the lock is released.
                    return
                }
            }
            client.suspending = false
            CompositeApiClient.notifySuspended(client, cause, flag)
        } finally {
            lock.unlock()
        }
    }

    override fun U(): Boolean = true

    override fun onCallEnded(
        first: ArrayList<*>,
        second: ArrayList<*>,
        code: Int,
    ) {
    }

    override fun withVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder = this

    /**
     * Kind 23 moves the tracked request to state 2 and informs its callback if one is set; other
     * kinds pass the error to the RequestClient payload through ResultRouter. onSuccess also
     * reaches this method when parsing fails.
     */
    override fun notifyListener(error: RequestError) {
        when (kind) {
            23 -> {
                val request = payload as TrackedRequest
                request.state = 2
                val callback = request.callback
                callback?.onError(error)
            }
            else -> ResultRouter.deliverError(payload as RequestClient, error)
        }
    }

    override fun withName(name: Name): FunctionCopyBuilder = this

    override fun withType(type: KotlinType): FunctionCopyBuilder = this

    /**
     * Only a null or empty name is accepted; any other name throws. An empty name logs an "_err"
     * event with origin "auto", the given params and the current time, and the origin argument is
     * not used.
     */
    override fun onClientEvent(
        name: String?,
        origin: String?,
        params: Bundle?,
    ) {
        val empty = TextUtils.isEmpty(name)
        val logger = payload as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent(
            "auto",
            "_err",
            params,
            true,
            true,
            System.currentTimeMillis(),
        )
    }

    /**
     * Any call made through this path fails at once.
     */
    override fun a0(call: e<*, *>): e<*, *> = throw IllegalStateException("GoogleApiClient is not connected yet.")

    /**
     * The callback binder is written before the string array from the kind 11 constructor, and the
     * parcel is then sent with code 6; the reader takes values in the order they were written, so
     * this order must be kept.
     */
    override fun accept(
        client: Any?,
        source: Any?,
    ) {
        val castClient = client as CastClientImpl
        val completionSource = source as TaskCompletionSource<*>
        val callback = TaskCallbackStub(completionSource)
        val service = castClient.service as CastService
        val parcel = service.zza()
        zzc.zze(parcel, callback)
        parcel.writeStringArray(payload as Array<String>)
        service.zzd(6, parcel)
    }

    override fun b(bundle: Bundle?) {
    }

    override fun getCachedSelf(): FunctionCopyBuilder = this

    /**
     * Valid only when the payload is an ErrorFunction; the builder calls before it do not change
     * the result.
     */
    override fun build(): FunctionDescriptor = payload as ErrorFunction

    override fun visitGetter(
        getter: GetterDescriptor,
        data: Any?,
    ): Any? = visitFunction(getter, data)

    /**
     * Acts only when the session has a parent whose scope is non-null; it then launches
     * StartDelayTask on the main dispatcher in the parent's scope and stores the job in startJob.
     * If either is missing, nothing is launched and startJob stays as it was.
     */
    fun onSocketOpen(
        webSocket: WebSocket,
        response: Response?,
    ) {
        val session = payload as SocketSession
        val parent = session.parent as SocketSession?
        if (parent != null) {
            val scope = parent.getScope()
            if (scope != null) {
                println("Connected. Waiting 2.0 secs")
                session.startJob =
                    scope.launch(
                        Dispatchers.Main,
                        block = StartDelayTask(session, null) as suspend CoroutineScope.() -> Unit,
                    )
            }
        }
    }

    override fun visitTypeParameter(
        parameter: TypeParameterNode,
        data: Any?,
    ): Any? = null

    /**
     * Walks from the relay through the controller's hub, its Slot, the presenter and the view to
     * the binding, and any null along the way ends the call silently. The hub found there must
     * hold a Slot as payload, and the view must be both a LevelActivity and a BaseActivity.
     */
    fun onZoomChanged(zoom: Double) {
        val hub = ((payload as LevelRelay).controller as LevelController).hub
        if (hub != null) {
            val slot = (hub.payload as Slot).value as Slot?
            if (slot != null) {
                val level = zoom.toFloat()
                val presenter = slot.value as LevelPresenter?
                if (presenter != null) {
                    val view = presenter.view
                    if (view != null) {
                        val binding = (view as LevelActivity).currentBinding()
                        if (binding != null) {
                            val labelRes = Ref.IntRef()
                            // The thresholds are checked in rising order, so the first bound the
                            // level falls below wins: 0.5 is not below 0.1 or 0.31 but is below
                            // 0.65, giving medium. Exactly 0.85 gives highest, and negative levels
                            // give lowest.
                            labelRes.element =
                                when {
                                    level < 0.1f -> R.string.level_label_lowest
                                    level < 0.31f -> R.string.level_label_low
                                    level < 0.65f -> R.string.level_label_medium
                                    level < 0.85f -> R.string.level_label_high
                                    else -> R.string.level_label_highest
                                }
                            val scope = (view as BaseActivity).lifecycleScope
                            // The task runs on the main dispatcher in the activity's lifecycle
                            // scope, receiving the binding, the chosen label resource and the
                            // level.
                            scope.launch(
                                Dispatchers.Main,
                                block = LevelLabelTask(binding, labelRes, level, null) as suspend CoroutineScope.() -> Unit,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun withTypeParameter(parameters: List<*>): FunctionCopyBuilder = this

    /**
     * Each supertype's declaration is mapped to its original. When that original is a
     * ClassDescriptor, the customizer's Java analogue replaces it if one exists; otherwise the
     * original is kept. Supertypes whose original is not a class are skipped, and the list keeps
     * the supertype order and may be empty.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val classDescriptor = current as ClassDescriptor
        val customizer = payload as BuiltInsCustomizer
        val supertypes = classDescriptor.typeConstructor.supertypes
        val result = ArrayList<ClassDescriptor>()
        for (type in supertypes as Iterable<KotlinType>) {
            val declaration = type.constructor.declarationDescriptor
            val original = declaration?.original
            val originalClass = original as? ClassDescriptor
            var analogue: ClassDescriptor? = null
            if (originalClass != null) {
                analogue = customizer.findJavaAnalogue(originalClass) ?: originalClass
            }
            if (analogue != null) {
                result.add(analogue)
            }
        }
        return result
    }

    /**
     * Holds both this hub's monitor and the holder's own lock. apply clears the in-memory
     * preferences at once and writes to disk asynchronously.
     */
    @Synchronized
    fun clearPreferences() {
        val holder = payload as FlexibleHolder
        val lock = holder.lock
        lock.lock()
        try {
            holder.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Passes every argument unchanged to the CallbackDispatcher payload.
     */
    override fun onRequestFailed(
        method: String?,
        url: Int,
        error: IOException?,
        responseBody: ByteArray?,
        headers: Map<*, *>?,
    ) {
        (payload as CallbackDispatcher).onFailure(method, url, error, responseBody, headers)
    }

    /**
     * Returns the payload object itself; for kind 2 that is the AtomicReference, not its current
     * value.
     */
    override fun get(): Any? = payload

    override fun onItemIdsInserted(
        beforeId: Int,
        itemIds: IntArray,
    ) {
    }

    override fun createPropertyAccessor(
        descriptor: PropertyDescriptor,
        data: Any?,
    ): Any? {
        // Counts how many of R() and V() are non-null, which gives 0, 1 or 2. For example, a var
        // with both present becomes a KMutableProperty2Impl, and a val with neither becomes a
        // KProperty0Impl.
        val receiverCount = (if (descriptor.R() != null) 1 else 0) + (if (descriptor.V() != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = payload as KDeclarationContainerImpl
        if (isVar) {
            if (receiverCount == 0) return KMutableProperty0Impl<Any?>(container, descriptor)
            if (receiverCount == 1) return KMutableProperty1Impl<Any?, Any?>(container, descriptor)
            if (receiverCount == 2) return KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
        } else {
            if (receiverCount == 0) return KProperty0Impl<Any?>(container, descriptor)
            if (receiverCount == 1) return KProperty1Impl<Any?, Any?>(container, descriptor)
            if (receiverCount == 2) return KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun withKind(kind: Int): FunctionCopyBuilder = this

    override fun visitSetter(
        setter: SetterDescriptor,
        data: Any?,
    ): Any? = visitFunction(setter, data)

    override fun visitVariable(
        variable: VariableNode,
        data: Any?,
    ): Any? = null

    override fun setMethods(items: Array<QueueItem>) {
    }

    /**
     * While holding the manager's lock a, replaces D with a new L built from the manager's fields,
     * calls L() on it and then wakes every waiter on b before the lock is released.
     */
    override fun n() {
        val manager = payload as S_2
        manager.a.lock()
        try {
            manager.D = L(manager, manager.y, manager.B, manager.d, manager.C, manager.a, manager.c)
            manager.D.L()
            manager.b.signalAll()
        } finally {
            manager.a.unlock()
        }
    }

    override fun visitModule(
        module: ModuleNode,
        data: Any?,
    ): Any? = null

    /**
     * Kind 23 ignores the result and reports the tracked request and its stored data to the
     * callback, if one is set. Every other kind expects the result to be an XML string whose
     * parsed items go to the RequestClient payload.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            23 -> {
                val request = payload as TrackedRequest
                val callback = request.callback
                callback?.onComplete(request, request.data)
            }
            else -> {
                val xml = result as String
                val factory = SAXParserFactory.newInstance()
                try {
                    // Turns off resolution of external general and parameter entities before any
                    // parser is created from the factory.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                } catch (ignored: Exception) {
                    // Parsers without these features are used as they are.
                }
                // Results are delivered only when the whole document parses. Any encoding,
                // configuration, SAX or I/O failure is printed and reaches the client as its error.
                try {
                    // The string is encoded as UTF-8 bytes so the parser reads it through a byte
                    // stream.
                    val stream = ByteArrayInputStream(xml.toByteArray(charset("UTF-8")))
                    val parser = factory.newSAXParser()
                    val handler = ItemListHandler()
                    parser.parse(stream, handler)
                    val items = handler.items
                    ResultRouter.deliverResults(payload as RequestClient, items)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    // With a kind other than 23, notifyListener sends this error to the same
                    // RequestClient that would have received the items.
                    notifyListener(RequestError(e.message))
                } catch (e: ParserConfigurationException) {
                    e.printStackTrace()
                    notifyListener(RequestError(e.message))
                } catch (e: SAXException) {
                    e.printStackTrace()
                    notifyListener(RequestError(e.message))
                } catch (e: IOException) {
                    e.printStackTrace()
                    notifyListener(RequestError(e.message))
                }
            }
        }
    }

    override fun visitValueParameter(
        parameter: ValueParameterNode,
        data: Any?,
    ): Any? = null

    override fun visitTypeAlias(
        typeAlias: TypeAliasNode,
        data: Any?,
    ): Any? = null

    override fun getSelfR(): FunctionCopyBuilder = this

    override fun withAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder = this

    override fun withSource(source: DescriptorSource): FunctionCopyBuilder = this

    /**
     * Only kind 13 adds the fragment to the default text, so its payload must be a
     * ManagerFragment.
     */
    override fun toString(): String =
        when (kind) {
            13 -> super.toString() + "{fragment=" + (payload as ManagerFragment) + "}"
            else -> super.toString()
        }

    override fun u(
        result: ConnectionResult,
        api: i_2<*>,
        flag: Boolean,
    ) {
    }

    override fun onItemIdsRemoved(itemIds: IntArray) {
    }

    override fun visitClassDescriptor(
        descriptor: ClassDescriptor,
        data: Any?,
    ): Any? = null

    override fun getSelfX(): FunctionCopyBuilder = this

    override fun getSelfY(): FunctionCopyBuilder = this

    /**
     * Stores whatever result is given as the primary result, unlike B, which always records
     * success, and then lets maybeFinishConnecting check for completion.
     */
    override fun z(result: ConnectionResult) {
        val client = payload as CompositeApiClient
        (client.lock as Lock).lock()
        try {
            client.primaryResult = result
            CompositeApiClient.maybeFinishConnecting(client)
        } finally {
            (client.lock as Lock).unlock()
        }
    }

    override fun zza() {
    }

    override fun zzb() {
    }

    /**
     * Does nothing when sessionHolder is null or the session has no listeners.
     */
    override fun zzc() {
        val holder = (payload as QueueController).sessionHolder
        if (holder != null) {
            val session = holder.session as DeviceSession
            if (session.listeners.size > 0) {
                val iterator = session.listeners.iterator()
                if (iterator.hasNext()) {
                    CastChecks.check(iterator.next())
                    throw NullPointerException()
                }
            }
        }
    }

    override fun zzd() {
    }

    override fun zzh(itemIds: IntArray) {
    }

    override fun zzk() {
    }

    override fun zzl() {
    }

    /**
     * Does nothing when requestClient is null or the session has no listeners.
     */
    override fun zzm() {
        val client = (payload as QueueController).requestClient
        if (client != null) {
            val session = client.session as DeviceSession
            if (session.listeners.size > 0) {
                val iterator = session.listeners.iterator()
                if (iterator.hasNext()) {
                    CastChecks.check(iterator.next())
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * A non-empty event value from zzb() replaces the controller's sessionId unless the zzlx flag
     * reads true. This happens before the code switch, so an 8157 event still ends with sessionId
     * cleared.
     */
    override fun zza(event: zzfwr) {
        val controller = payload as OverlayController
        if (!TextUtils.isEmpty(event.zzb())) {
            if (!(ClientFlags.current.flagStore.zza(zzbep.zzlx) as Boolean)) {
                controller.sessionId = event.zzb()
            }
        }
        // Codes 8152, 8153 and 8155 post opened, clicked and close tasks on the zzcci.zze
        // executor, and 8157 resets the overlay state. Codes 8160 to 8162 post a failure task
        // whose map holds the code, so 8161 gives error=8161. Other codes are ignored.
        when (event.zza()) {
            8152 -> {
                val map = HashMap<String, String>()
                zzcci.zze.execute(AdEventTask(controller, "onLMDOverlayOpened", map, 2))
            }
            8153 -> {
                val map = HashMap<String, String>()
                zzcci.zze.execute(AdEventTask(controller, "onLMDOverlayClicked", map, 2))
            }
            8155 -> {
                val map = HashMap<String, String>()
                zzcci.zze.execute(AdEventTask(controller, "onLMDOverlayClose", map, 2))
            }
            8157 -> {
                controller.sessionId = null
                controller.sessionData = null
                controller.isActive = false
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = event.zza().toString()
                zzcci.zze.execute(AdEventTask(controller, "onLMDOverlayFailedToOpen", map, 2))
            }
            else -> Unit
        }
    }

    override fun zza(
        level: zzs,
        message: String?,
        args: List<*>,
        service: Boolean,
        internal: Boolean,
    ) {
        // Chooses the channel by the level's ordinal: 0 goes to debug, 3 to verbose, and 1 and 4
        // to the error and warn families. For those two, service takes precedence over internal,
        // so service=true picks the service channel even when internal is true. Any other ordinal
        // uses info.
        val host = payload as ServiceHost
        val channel: LogChannel =
            when (level.ordinal) {
                0 -> host.zzj().debug
                1 ->
                    if (service) {
                        host.zzj().errorForService
                    } else if (!internal) {
                        host.zzj().error
                    } else {
                        host.zzj().internalError
                    }
                4 ->
                    if (service) {
                        host.zzj().warnForService
                    } else if (!internal) {
                        host.zzj().warn
                    } else {
                        host.zzj().internalWarn
                    }
                3 -> host.zzj().verbose
                else -> host.zzj().info
            }
        // Only one to three arguments are passed to the channel; with none, or with four or more,
        // only the message is logged and the arguments are dropped.
        when (args.size) {
            1 -> channel.messageWithArg(message, args[0])
            2 -> channel.messageWithTwoArgs(message, args[0], args[1])
            3 -> channel.messageWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.message(message)
        }
    }

    companion object {
        @JvmField
        var instance: CallbackHub? = null

        /**
         * Passing the application context makes the cached instance be built from it, whatever
         * context the caller holds.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CallbackHub = of(context.applicationContext)

        @JvmStatic
        @Synchronized
        fun of(context: Context): CallbackHub {
            val current = instance
            if (current != null) {
                return current
            }
            return CallbackHub(context).also { instance = it }
        }

        @JvmStatic
        fun fromConsentCode(value: String?): CallbackHub {
            val status =
                if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                    ConsentCodes.fromCode(value[0])
                } else {
                    ConsentStatus.UNINITIALIZED
                }
            return CallbackHub(status, 25)
        }
    }
}
