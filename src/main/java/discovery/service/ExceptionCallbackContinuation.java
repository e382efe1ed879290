/*
 * Coroutine body that turns a caught Exception into a RemoteError carrying its localized message
 * and hands it to the callback's onError. Each call to invoke creates a copy tied to the new
 * completion through create, then runs invokeSuspend once with Unit.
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

public final class ExceptionCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final Exception exception;

    public ExceptionCallbackContinuation(CallbackDispatcher dispatcher, Exception e, Continuation completion) {
        super(2, completion);
        this.callback = dispatcher;
        this.exception = e;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ExceptionCallbackContinuation((CallbackDispatcher) callback, exception, completion);
    }

    /**
     * invokeSuspend's result is not returned; the caller always gets Unit.
     */
    public final Object invoke(Object scope, Object completion) {
        ExceptionCallbackContinuation continuation = (ExceptionCallbackContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    /**
     * throwOnFailure propagates a failed resume value before any callback runs.
     */
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // A null callback means nothing is reported.
        if (callback != null) {
            callback.onError(new RemoteError(exception.getLocalizedMessage()));
        }
        return Unit.INSTANCE;
    }
}
