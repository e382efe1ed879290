/*
 * Coroutine body that tells every listener of the owner's device that pairing failed, if the
 * session still passes ServiceSession.isActive. The message names the service by its description
 * name. create and invoke follow the same pattern as the other bodies here: copy with a new
 * completion, then run once.
 */
package discovery.service;

import device.RemoteDevice;
import device.RemoteDeviceListener;

import errors.RemoteError;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PairFailedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ServiceSession session;
    public final FireTvRemote owner;
    public final Error error;

    public PairFailedContinuation(ServiceSession session, FireTvRemote owner, Error error, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.owner = owner;
        this.error = error;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new PairFailedContinuation(this.session, this.owner, this.error, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((PairFailedContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // An inactive session ends the body without notifying anyone.
        if (!ServiceSession.isActive(session)) {
            return Unit.INSTANCE;
        }

        RemoteDevice device = owner.device;
        // Each listener gets its own RemoteError instance. The first constructor argument is null
        // and the second is the message, for example "Failed to pair with service Living Room".
        for (RemoteDeviceListener listener : device.listeners) {
            listener.onConnectionFailed(device, new RemoteError(null,
                    "Failed to pair with service " + owner.description.name));
        }
        return Unit.INSTANCE;
    }
}
