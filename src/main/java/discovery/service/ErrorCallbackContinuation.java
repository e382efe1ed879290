/*
 * Coroutine body that reports a Throwable to a result callback as a RemoteError built from the
 * throwable's localized message. create copies the callback and error into a fresh instance bound
 * to a new completion, and invoke builds that instance and runs its body once.
 */
package discovery.service;

import app.remote.CallbackDispatcher;

import callbacks.ResultCallback;

import errors.RemoteError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final Throwable error;

    public ErrorCallbackContinuation(CallbackDispatcher dispatcher, Throwable th, Continuation completion) {
        super(2, completion);
        this.callback = dispatcher;
        this.error = th;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ErrorCallbackContinuation((CallbackDispatcher) callback, error, completion);
    }

    /**
     * The body's return value is discarded and Unit is returned.
     */
    public final Object invoke(Object scope, Object completion) {
        ErrorCallbackContinuation callbackContinuation = (ErrorCallbackContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        callbackContinuation.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);

        // With no callback the error is dropped without any report.
        if (callback != null) {
            // getLocalizedMessage can be null, and it is passed on as it is.
            callback.onError(new RemoteError(error.getLocalizedMessage()));
        }
        return Unit.INSTANCE;
    }
}
