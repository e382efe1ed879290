/*
 * Reacts to a finished Play services task in one of four ways chosen by the integer tag. Each
 * branch casts the three untyped fields to the types it needs, so every construction must pass
 * objects that match its tag. Tag 0 turns an auth token task and an App Check token task into
 * request headers and hands them to an applier, or reports an error. Tag 1 records the call the
 * task produced, builds client and heartbeat headers and starts that call. Tag 2 runs a
 * continuation and settles a TaskCompletionSource, and any other tag shows the in-app review
 * screen and reports the outcome to an optional callback.
 */
package app.firestore.auth

import T3.k_2
import android.app.Activity
import android.content.Intent
import android.os.Handler
import app.review.ReviewCompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import k8.b0_2
import k8.p0_2

/**
 * Completion listener whose handling is selected by [_tag]:
 * 0 applies the auth and App Check tokens as request headers,
 * 1 starts the call delivered by the completed task,
 * 2 runs a continuation on a storage task,
 * any other value launches the review flow once the review info is available.
 */
public class TaskResultHandler(public val _source: Any?, public val _extra: Any?, public val _callback: Any?, public val _tag: Int): OnCompleteListener<Any?> {

    /**
     * Places the App Check task in the extra slot and the applier in the callback slot, matching
     * the casts made by the tag 0 branch.
     */
    public constructor(authTask: Task<String>, applier: k8.y_2, appCheckTask: Task<String>) : this(authTask, appCheckTask, applier, 0)

    public override fun onComplete(task: Task<Any?>) {
        when(_tag) {
            2 -> {
                // The completed task passed to onComplete is not read in this branch; the
                // continuation receives the source object instead.
                val supplier: Continuation<Any?, Any?> = _extra as Continuation<Any?, Any?>
                val implementer: TaskCompletionSource<Any?> = _callback as TaskCompletionSource<Any?>
                val controller: com.google.firebase.storage.c_2 = _source as com.google.firebase.storage.c_2
                var o: Any? = null
                try {
                    o = supplier.then(controller)
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        implementer.setException(e.cause as Exception)
                        return
                    }
                    implementer.setException(e)
                    return
                } catch (e: Exception) {
                    implementer.setException(e)
                    return
                }
                // setResult on an already completed source throws, so the result is set only if
                // nothing has settled the source yet.
                if (!implementer.task.isComplete) {
                    implementer.setResult(o)
                }
            }
            1 -> {
                val channel = _source as T3.o_2
                val calls = _extra as Array<k8.e?>
                val stream = _callback as Q.f
                val call = task.result as k8.e?
                calls[0] = call
                val listener = T3.l_2(channel, stream, calls)
                val headers = b0_2()
                headers.f(T3.o_2.g, T3.o_2.j + " fire/25.0.0 grpc/")
                headers.f(T3.o_2.h, channel.e)
                headers.f(T3.o_2.i, channel.e)
                val metadataProvider = channel.f
                if (metadataProvider != null) {
                    val provider = metadataProvider as T3.i_2
                    if (provider.a.get() != null && provider.b.get() != null) {
                        // 1 unless a heartbeat is due, then 3
                        var heartBeatCode = 1
                        val heartBeatController = provider.a.get() as V3.e
                        // Locking the controller makes the due-check and the storage update one
                        // step, so two concurrent requests cannot both claim the same heartbeat.
                        synchronized(heartBeatController) {
                            val currentTimeMillis = System.currentTimeMillis()
                            val storage = heartBeatController.a.get() as V3.i_2
                            if (storage.i(currentTimeMillis)) {
                                storage.g()
                                heartBeatCode = 3
                            }
                        }
                        // A mapped value of 0 means no heartbeat header is sent.
                        val code = i.v_2.d(heartBeatCode)
                        if (code != 0) {
                            headers.f(T3.i_2.d, code.toString())
                        }
                        headers.f(T3.i_2.e, (provider.b.get() as d4.b).a())
                        val options = provider.c
                        if (options != null) {
                            val value = options.b
                            // An empty value is skipped rather than sent as an empty header.
                            if (value.length != 0) {
                                headers.f(T3.i_2.f, value)
                            }
                        }
                    }
                }
                // The order is fixed: the call is started with the listener and headers, then the
                // opening task is handed on, and only then is c() called on the stored call.
                call!!.e(listener, headers)
                val openTask = A7.m_2(stream, 18)
                (stream.b_2 as T3.b).b(openTask)
                calls[0]!!.c()
            }
            0 -> {
                val headers = b0_2()
                val applier: k8.y_2 = _callback as k8.y_2
                // A missing Auth API or no signed-in user is not an error, and the request
                // continues without an authorization header. Any other failure is reported to the
                // applier, and no headers are applied.
                if (!(_source as Task<String>).isSuccessful) {
                    val exc =_source.exception
                    if (exc is FirebaseApiNotAvailableException) {
                        W2.o_2.r(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.")
                    } else if (exc is FirebaseNoSignedInUserException) {
                        W2.o_2.r(1, "FirestoreCallCredentials", "No user signed in, not using authentication.")
                    } else {
                        W2.o_2.r(2, "FirestoreCallCredentials", "Failed to get auth token: %s.", exc)
                        applier.i(p0_2.j.f(exc))
                        return
                    }
                } else {
                    val token: String? =_source.getResult()
                    W2.o_2.r(1, "FirestoreCallCredentials", "Successfully fetched auth token.")
                    if (token != null) {
                        // For example, the token abc yields the header value "Bearer abc".
                        headers.f(k_2.f, "Bearer $token")
                    }
                }

                // Only a missing App Check API is tolerated. Any other failure stops the request
                // the same way an auth failure does, even if an auth header was already built.
                if (!(_extra as Task<String>).isSuccessful) {
                    val exc =_extra.exception
                    if (exc is FirebaseApiNotAvailableException) {
                        W2.o_2.r(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.")
                    } else {
                        W2.o_2.r(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", exc)
                        applier.i(p0_2.j.f(exc))
                        return
                    }
                } else {
                    val token =_extra.getResult()
                    // A null or empty App Check token adds no header but does not block the
                    // request.
                    if (token != null && !token.isEmpty()) {
                        W2.o_2.r(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.")
                        headers.f(k_2.g, token)
                    }
                }

                // Reached only when neither task ended in a failure that returned early; the
                // headers may be empty.
                applier.g(headers)
            }
            else -> {
                val manager = _source as B.G_2
                val activity = _extra as Activity
                val callback = _callback as ((Boolean) -> Unit)?
                if (task.isSuccessful) {
                    val reviewInfo = task.result as L2.b
                    val launchTask: Task<Void?>
                    // When the review info flag is set, no screen is launched and the flow counts
                    // as already finished successfully.
                    if (reviewInfo.b) {
                        launchTask = Tasks.forResult<Void?>(null)
                    } else {
                        // The wrapper activity receives the confirmation intent, the current
                        // system UI visibility flags, and a result receiver built from the
                        // manager's handler and the completion source, whose task becomes
                        // launchTask.
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.a)
                        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                        val source = TaskCompletionSource<Void?>()
                        intent.putExtra("result_receiver", L2.c_2(manager.c as Handler, source))
                        activity.startActivity(intent)
                        launchTask = source.task
                    }
                    // Both paths finish through the same listener, which is given the callback and
                    // tag 1.
                    launchTask.addOnCompleteListener(ReviewCompleteListener(callback, 1))
                } else if (callback != null) {
                    callback(false)
                }
            }
        }
    }
}
