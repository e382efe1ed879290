/*
 * Works as a single one-argument function object that does a different job for each caseIndex,
 * chosen once at construction. The job is done on the stored target and sometimes on the invoke
 * argument. Cases 0–28 each cast target, and where needed o, to one expected type. Any other index
 * goes to the final fallback branch. The UI cases close dialogs, start activities, validate input
 * or post connection state and return Unit. The lookup cases 13–18 compute and return a value. The
 * caller must pair each index with a target of the matching type, or the first cast throws
 * ClassCastException.
 */
package app.handlers

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackHub
import app.connection.ConnectionStateHolder
import app.databinding.DialogMessageBinding
import app.devices.RemoteDevice
import app.events.EventHub
import app.events.listeners.HubListener
import app.form.FormCallback
import app.instructions.InstructionHost
import app.instructions.PresentationStartListener
import app.keypad.KeyPadView
import app.keys.RemoteKey
import app.manualconnection.ManualConnectTask
import app.mode.ModeSwitchFragment
import app.prefs.setFlag
import app.presentation.InstructionalPresentationView
import app.remote.RemoteActivity
import app.remote.model.InstructionalRemote
import app.remote.pages.RemotePage
import app.ui.anim.fadeOut
import app.util.findRemoteHost
import app.util.postState
import com.bumptech.glide.Glide
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.form.FormActivity
import com.bravovik.SkyRemoteUK.manualconnection.ManualConnectionActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bravovik.SkyRemoteUK.topbar.TopBarView
import connection.state.ConnectedPlatform
import connection.state.Disconnected
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.adapter.SectionHolder
import ui.adapter.SectionOptionsHolder
import ui.buttondialog.ButtonDialog
import ui.confirm.DialogHolder
import ui.dialog.ListDialog
import ui.dialog.TextInputDialog
import ui.dialog2.AnimatedDialogView
import ui.prompt.PromptDialog
import java.util.concurrent.atomic.AtomicInteger

/**
 * target and caseIndex never change after construction, so one instance always runs the same
 * branch; the 1 passed to Lambda matches the single parameter of invoke.
 */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Cases that only have side effects return Unit, the rest return the computed value; many
     * branches ignore o entirely.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val panel = target as SmartPanel
                // States are told apart by their position in the state enum.
                when (SmartPanel.stateOf(panel).ordinal) {
                    // Ordinal 0 only logs, and any ordinal above 2 matches no branch here, so it
                    // does nothing as well.
                    0 -> println("Doing nothing...")

                    1 -> {
                        // A null callback makes this a no-op; a non-null one must carry a
                        // SmartOnlineContainerActivity as payload.
                        panel.callback?.let { callback ->
                            val activity = (callback as CallbackHub).payload as SmartOnlineContainerActivity
                            activity.connectionStarter().start(activity, true)
                        }
                    }

                    2 -> {
                        panel.callback?.let { callback ->
                            val activity = (callback as CallbackHub).payload as SmartOnlineContainerActivity
                            val intent = Intent(activity, RemoteSelectActivity::class.java)
                            // The flag is written before any activity is launched.
                            setFlag(com.bumptech.glide.c_2.q(), "connected_at_least_once")
                            val builder = TaskStackBuilder.create(activity)
                            val searchIntent = Intent(activity, SearchActivityNew::class.java)
                            // Order matters: the declared parents of RemoteSelectActivity go
                            // first, then RemoteSelectActivity, then the search screen on top, so
                            // Back from search returns to remote selection.
                            builder.addParentStack(RemoteSelectActivity::class.java)
                            builder.addNextIntent(intent)
                            builder.addNextIntent(searchIntent)
                            builder.startActivities()
                        }
                    }
                }
                Unit
            }
            1 -> {
                (target as SectionHolder).dismiss(true)
                Unit
            }
            2 -> {
                (target as SectionOptionsHolder).dismiss(true)
                Unit
            }
            // The value of the final call is returned unchanged to the caller.
            3 -> (o as X8.z_2).e().q(target as U8.k_2)
            // Returns target itself; the cast is the only effect and throws if target has another
            // type.
            4 -> target as N9.x_2
            5 -> {
                (target as ListDialog).dismiss(true)
                Unit
            }
            6 -> {
                val dialog = target as TextInputDialog
                // submit runs before close, while the dialog is still open.
                dialog.submit()
                dialog.close()
                Unit
            }
            7 -> {
                val dialog = target as PromptDialog
                // The callback runs after dismissal and gets the dialog itself; when it is null
                // the dialog is only dismissed.
                dialog.dismiss()
                dialog.callback?.invoke(dialog)
                Unit
            }
            8 -> {
                val host = target as InstructionHost
                val context = host.context
                // Each of context, binding, an InstructionalRemote current remote and its
                // instructions must be present, otherwise the branch silently returns Unit.
                if (context != null) {
                    val binding = host.binding
                    if (binding != null) {
                        val remote = App.currentRemote as? InstructionalRemote
                        val instructions = remote?.instructions()
                        if (instructions != null) {
                            val presentationView = InstructionalPresentationView(context)
                            presentationView.tag = "InstructionalPresentationView"
                            // -1 is MATCH_PARENT in both dimensions, so the presentation view
                            // covers the whole root it is added to.
                            presentationView.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                            binding.root.addView(presentationView)
                            val buttons = instructions.buttons()
                            val presenter = host.presenter
                            // The presenter's host is set here and read back below, before the top
                            // bar is looked up.
                            presenter.host = host
                            // The root's layout params must be MarginLayoutParams, otherwise this
                            // cast throws; the top margin is forced to 0 for the presentation.
                            host.binding?.let {
                                (it.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                            }
                            // The four colours are resolved once here and handed to the start
                            // listener, with the base colour passed last.
                            val baseColor = ContextCompat.getColor(context, R.color.presentation_base)
                            val firstColor = ContextCompat.getColor(context, R.color.presentation_first)
                            val secondColor = ContextCompat.getColor(context, R.color.presentation_second)
                            val thirdColor = ContextCompat.getColor(context, R.color.presentation_third)
                            val presenterHost = presenter.host
                            if (presenterHost != null) {
                                // If no remote host or top bar is found, the presentation view
                                // stays attached but the start listener is never given to an
                                // animation.
                                val topBar = findRemoteHost(presenterHost as InstructionHost)?.let {
                                    (it as RemoteActivity).screenBinding().topBar as TopBarView?
                                }
                                // The listener is passed to the visibility animation that is
                                // started with true and 100L.
                                topBar?.animateVisibility(
                                    true,
                                    100L,
                                    PresentationStartListener(
                                        presenter,
                                        firstColor,
                                        secondColor,
                                        thirdColor,
                                        buttons,
                                        presentationView,
                                        baseColor
                                    )
                                )
                            }
                        }
                    }
                }
                Unit
            }
            9 -> {
                val dialog = target as DialogHolder
                // Closing happens before the cancel callback, which receives the closed dialog.
                dialog.close()
                dialog.userOnCancelBtnClick?.invoke(dialog)
                Unit
            }
            10 -> {
                val dialog = target as ButtonDialog
                dialog.close()
                // A null userOnBtnClick leaves only the close.
                dialog.userOnBtnClick?.invoke(dialog)
                Unit
            }
            11 -> {
                (target as ArrayList<String>).add(o as String)
                Unit
            }
            12 -> {
                val activity = target as FormActivity
                // Fades the content out over 800 ms and passes FormCallback(activity, 11) along
                // with the fade.
                activity.binding.contentContainer.fadeOut(800L, FormCallback(activity, 11))
                Unit
            }
            13 -> {
                val fqName = o as w9.c_2
                val resolver = target as W8.r_2
                // A null result skips initialization and is returned as null.
                val descriptor = resolver.d(fqName)
                if (descriptor != null) {
                    // A found descriptor requires components to be set; otherwise this throws
                    // instead of returning.
                    val components = resolver.d_2
                        ?: throw UninitializedPropertyAccessException("lateinit property components has not been initialized")
                    descriptor.R0(components)
                }
                descriptor
            }
            14 -> {
                val key = o as J9.f
                val deserializer = target as J9.g_2
                val components = deserializer.a
                val classId = key.a
                // Factories are tried in order and the first non-null result is returned at once,
                // skipping every later step.
                for (factory in components.j) {
                    val created = (factory as Z8.c_2).b(classId)
                    if (created != null) return created
                }
                // Ids in this set always yield null, even when class data could be found.
                if (J9.g_2.c.contains(classId)) return null
                // Class data supplied with the key wins; otherwise it is looked up through
                // components.d, and null from both ends the branch with null.
                val classData = key.b ?: components.d.c(classId) ?: return null
                val outerClassId = classId.f()
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val deserializationContext: G0.t_2
                // No outer id means a top-level class, which needs a fresh context built from a
                // package fragment; a nested class reuses its outer class's context instead.
                if (outerClassId == null) {
                    val packageFqName = classId.g()
                    // First fragment that is not deserialized, or that declares the class at top level.
                    val fragment = Y2.b.i(components.f, packageFqName).firstOrNull { candidate ->
                        candidate !is K9.d || (candidate.K() as L9.r_2).m().contains(classId.i())
                    } as X8.E_2? ?: return null
                    // The type table and version requirements come from the class proto itself,
                    // and the final context argument is null.
                    val typeTable = f0.j_2(classProto.X)
                    val versionRequirements = W2.o_2.f(classProto.Z)
                    deserializationContext = deserializer.a.a(
                        fragment,
                        nameResolver,
                        typeTable,
                        versionRequirements,
                        metadataVersion,
                        null
                    )
                } else {
                    // The outer class is resolved through the same deserializer, one level per
                    // enclosing class; a result that is not an L9.j_2 gives null.
                    val outerClass = deserializer.a(outerClassId, null) as? L9.j_2 ?: return null
                    // The outer class must list this class's short name, else null is returned.
                    if (!outerClass.O().m().contains(classId.i())) return null
                    deserializationContext = outerClass.E
                }
                L9.j_2(deserializationContext, classProto, nameResolver, metadataVersion, classData.d)
            }
            // Falls back to X8.P.a when B is null.
            15 -> (target as K9.d).B ?: X8.P.a
            16 -> {
                val supertypes = o as N9.g_2
                val typeConstructor = target as N9.i_2
                // d() is called before the supertypes are read.
                typeConstructor.d()
                var superTypes: Collection<Any?> = supertypes.a
                if (superTypes.isEmpty()) {
                    // An empty list falls back to c() as a single element, or to an empty list if
                    // c() is null; so empty a with null c() passes emptyList() to k.
                    superTypes = typeConstructor.c()?.let { listOf(it) } ?: emptyList()
                }
                // An existing List is reused; any other collection is copied with toList.
                val superTypeList = superTypes as? List<Any?> ?: superTypes.toList()
                // The result is stored back into the same object that was passed in.
                supertypes.b = typeConstructor.k(superTypeList)
                Unit
            }
            17 -> (target as N9.w_2).d(o as O9.f).b()
            18 -> {
                val data = o as N9.Q_2
                val typeParameter = data.a
                val eraser = target as B.e
                val typeAttr = data.b
                val visited = typeAttr.e
                // When typeParameter.a() is already in the visited set, erasure is not repeated
                // and p(typeAttr) is returned directly.
                if (visited != null && visited.contains(typeParameter.a())) {
                    eraser.p(typeAttr)
                } else {
                    val defaultType = typeParameter.i()
                    val found = LinkedHashSet<X8.U_2>()
                    a.a_2.j(defaultType, defaultType, found, visited)
                    // Keys come from m(); if two found parameters share a key, associateBy keeps
                    // the later one in the set's insertion order.
                    val substitution = found.associateBy({ it.m() }) { parameter ->
                        if (visited != null && visited.contains(parameter)) {
                            N9.b0_2.l(parameter, typeAttr)
                        } else {
                            val alreadyVisited = typeAttr.e
                            // The visited set handed on is the current one plus typeParameter, or
                            // a one-element set when none exists, so deeper erasure calls receive
                            // this parameter as visited.
                            val erasedBound = eraser.q(
                                parameter,
                                l9.a_2.a(
                                    typeAttr,
                                    null,
                                    false,
                                    alreadyVisited?.plus(typeParameter) ?: setOf(typeParameter),
                                    null,
                                    47
                                )
                            )
                            app.remote.C_2.b(parameter, typeAttr, eraser, erasedBound)
                        }
                    }
                    val substitutor = N9.Y_2.e(N9.O_2(substitution, false))
                    val erasedUpperBounds = eraser.F(substitutor, typeParameter.upperBounds, typeAttr)
                    if (!erasedUpperBounds.a.isEmpty()) {
                        // A non-empty result must hold exactly one bound; any other count throws
                        // IllegalArgumentException with this message.
                        require(erasedUpperBounds.a.B == 1) {
                            "Should only be one computed upper bound if no need to intersect all bounds"
                        }
                        erasedUpperBounds.first() as N9.x_2
                    } else {
                        // No erased upper bound falls back to the same value as the visited case.
                        eraser.p(typeAttr)
                    }
                }
            }
            19 -> {
                val activity = (target as ModeSwitchFragment).activity
                // A fragment with no activity makes this a no-op.
                if (activity != null) {
                    // A missing crashlytics component throws NullPointerException before the state
                    // is changed or any navigation happens.
                    val crashlytics = Y2.g_2.d().b(n3.d::class.java) as n3.d?
                        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                    crashlytics.a.c("lmsfn: Changed state to SMART")
                    com.bumptech.glide.c_2.q().putString("curr_session_state_name", "SMART")
                    val intent = Intent(activity, RemoteSelectActivity::class.java)
                    intent.flags = 603979776
                    // The new activity is started before the current one finishes.
                    activity.startActivity(intent)
                    activity.finish()
                }
                Unit
            }
            20 -> {
                (target as RemoteActivity).showPage(RemotePage.MEDIA)
                Unit
            }
            21 -> {
                // The address sits in an ObjectRef so ManualConnectTask reads the value held when
                // it runs, which is the comma-cleaned text.
                val address = Ref.ObjectRef<String>()
                val activity = target as ManualConnectionActivity
                val text = (activity.binding.ipInput as AppCompatEditText).text.toString()
                address.element = text
                val cleaned = text.replace(",", ".")
                address.element = cleaned

                if (!Patterns.IP_ADDRESS.matcher(cleaned).matches()) {
                    // An invalid address only shows a dialog with the invalid-IP message and icon;
                    // no connection is attempted.
                    val dialog: AnimatedDialogView = ButtonDialog(activity)
                    (dialog.binding as DialogMessageBinding).messageText.setText(R.string.manual_connection_invalid_ip)
                    Glide.with(activity).load(R.drawable.ic_dialog_invalid_ip).into((dialog.binding as DialogMessageBinding).iconImage)
                    dialog.show(activity.binding.root, true)
                } else {
                    // The connection task runs in the activity's lifecycleScope, so it is
                    // cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(block = ManualConnectTask(address, activity, null))
                }
                Unit
            }
            // Returns the value before the increment, so a counter at 0 returns 0 and then holds
            // 1.
            22 -> ((target as B.G_2).c as AtomicInteger).getAndIncrement()
            23 -> {
                val view = o as View
                // The key view's tag must be a String holding an integer, otherwise the cast or
                // toInt throws; a tag "5" becomes RemoteKey.fromCode(5).
                val keyCode = (view.tag as String).toInt()
                (target as KeyPadView).onKeyClicked(RemoteKey.fromCode(keyCode))
                Unit
            }
            24 -> {
                (o as EventHub).listeners.add(target as HubListener)
                Unit
            }
            25 -> {
                val result = o as Result<*>
                val error = result.exceptionOrNull()
                val holder = target as ConnectionStateHolder
                // A success value that is null or not a RemoteDevice makes the cast throw before
                // any state is posted.
                if (error == null) {
                    postState(holder, ConnectedPlatform(result.getOrNull() as RemoteDevice))
                } else {
                    // A failure is wrapped in a new Exception, with the original as its cause,
                    // before being posted as Disconnected.
                    postState(holder, Disconnected(Exception(error)))
                }
                Unit
            }
            26 -> {
                // o may be null, and that null is passed on to S unchanged.
                val exception = o as Exception?
                println("Complete signal!")
                (target as ba.s_2).S(exception)
                Unit
            }
            27 -> (o as X8.z_2).e().g((target as U8.i_2).u())
            28 -> {
                val context: Context = target as RemoteActivity
                // Opens the system settings screen for this app's own package, whose uri is built
                // as package:<packageName>.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
                Unit
            }
            else -> (target as Z9.f).c((o as Number).toInt())
        }
    }
}
