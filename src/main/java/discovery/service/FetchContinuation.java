/*
 * Continuation used while suspended inside ServiceSession.fetch. On resume it stores the result
 * and calls fetch again with null arguments and itself. It passes the suspension marker straight
 * through and wraps any other outcome in v8.i_2.
 */
package discovery.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final ServiceSession session;

    public FetchContinuation(ServiceSession session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits that hold the
        // state number are kept.
        label = this.label | Integer.MIN_VALUE;

        Object outcome = session.fetch(null, null, null, null, this);

        // A suspension must reach the caller unwrapped so the coroutine machinery sees it.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }

        return new v8.i_2(outcome);
    }
}
