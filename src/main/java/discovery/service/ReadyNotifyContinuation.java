/*
 * Coroutine body that marks the session ready and tells the owner's device it is connected, as
 * long as ServiceSession.isActive still holds for the session. It is built and run through create
 * and invoke like the other session bodies.
 */
package discovery.service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadyNotifyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ServiceSession session;
    public final FireTvRemote owner;

    /**
     * The owner comes before the session here, the reverse of the failure bodies.
     */
    public ReadyNotifyContinuation(FireTvRemote owner,
                                     ServiceSession session, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.owner = owner;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ReadyNotifyContinuation(this.owner, this.session, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ReadyNotifyContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // For an inactive session, ready stays unchanged and no connect notice is sent.
        if (!ServiceSession.isActive(session)) {
            return Unit.INSTANCE;
        }

        // ready is set before onConnected is called, so code run from onConnected sees it as true.
        session.ready = true;
        owner.device.onConnected();
        return Unit.INSTANCE;
    }
}
