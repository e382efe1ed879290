package discovery.service;

import app.remote.CallbackDispatcher;

import callbacks.ResultCallback;

import errors.RemoteError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Compares the status in state with expectedCode and reports success or error to the callback.
 * With a null callback it does nothing.
 */
public final class StatusCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int expectedCode;
    public final v8.g_2 state;
    public final ResultCallback callback;

    public StatusCheckContinuation(v8.g_2 state, int code, CallbackDispatcher dispatcher, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.expectedCode = code;
        this.callback = dispatcher;
    }

    public final Continuation create(Object obj, Continuation completion) {
        v8.g_2 state2 = this.state;
        StatusCheckContinuation continuation = new StatusCheckContinuation(state2, expectedCode, (CallbackDispatcher) callback,
                completion);

        return continuation;
    }

    /**
     * Always returns Unit, whatever invokeSuspend returns.
     */
    public final Object invoke(Object obj, Object obj2) {
        StatusCheckContinuation continuation = (StatusCheckContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        // state.b must hold a Number. Any other type throws ClassCastException, and null throws
        // NullPointerException.
        int val = ((Number) state.b).intValue();
        int eCode = this.expectedCode;
        ResultCallback cbHandler = this.callback;
        if (val == eCode) {
            if (cbHandler != null) {
                // Success carries no value.
                cbHandler.onSuccess(null);
            }
        } else {
            if (cbHandler != null) {
                // The message is fixed and does not include the status that was actually received.
                RemoteError serviceErrorCh = new RemoteError("Error: 302, bad failure");
                cbHandler.onError(serviceErrorCh);
            }
        }
        return Unit.INSTANCE;
    }
}
