/*
 * Coroutine body that forwards a connection error to the owning FireTvRemote's device, but only
 * while the session still passes ServiceSession.isActive. create rebinds the session, owner and
 * error to a new completion, and invoke runs that copy and returns the body's result.
 */
package discovery.service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FailureNotifyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceSession session;
    public final FireTvRemote owner;
    public final Error error;

    public FailureNotifyContinuation(ServiceSession session,
                                       FireTvRemote owner,
                                       Error error,
                                       Continuation completion) {
        super(2, completion);
        this.session = session;
        this.owner = owner;
        this.error = error;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new FailureNotifyContinuation(this.session, this.owner, this.error, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((FailureNotifyContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Unlike the callback bodies, invoke returns this method's value, which is always Unit.
     */
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // When the session check fails, the error is swallowed and the device hears nothing.
        if (!ServiceSession.isActive(session)) {
            return Unit.INSTANCE;
        }

        // owner.device is not null-checked here, so a missing device throws NullPointerException.
        owner.device.onConnectionError(error);
        return Unit.INSTANCE;
    }
}
