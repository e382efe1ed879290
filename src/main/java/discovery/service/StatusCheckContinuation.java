/*
 * Coroutine body that compares the integer in the second slot of a Pair with an expected status
 * code. On a match it calls onSuccess with null. On a mismatch it calls onError with a RemoteError
 * whose text is fixed. create and invoke copy the body with a new completion and run it once,
 * always returning Unit.
 */
package discovery.service;

import app.remote.CallbackDispatcher;

import callbacks.ResultCallback;

import errors.RemoteError;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int expectedCode;
    /**
     * Only the second element is read; the first is ignored.
     */
    public final Pair state;
    public final ResultCallback callback;

    public StatusCheckContinuation(Pair state, int code, CallbackDispatcher dispatcher, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.expectedCode = code;
        this.callback = dispatcher;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new StatusCheckContinuation(state, expectedCode, (CallbackDispatcher) callback, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        StatusCheckContinuation continuation = (StatusCheckContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);

        // state.second must hold a Number. Any other type throws ClassCastException, and null
        // throws NullPointerException.
        int status = ((Number) state.getSecond()).intValue();
        // With expectedCode 200, a second element of 200 gives onSuccess(null). A second element
        // of 500 gives onError with the same fixed "302" text, because the actual status is not
        // included in the message.
        if (status == expectedCode) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onError(new RemoteError("Error: 302, bad failure"));
            }
        }
        return Unit.INSTANCE;
    }
}
