// Stand-in: Play services' composite API client (obfuscated internals): its lock, result and suspension state.
package clients;

import com.google.android.gms.common.api.internal.S_2;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import results.ConnectionOutcome;

public class CompositeClient {
    public final Object lock = new ReentrantLock();
    public ConnectionOutcome result;
    public boolean pendingSuspend;
    public Object callbacks;
    public boolean completed;

    /** Completes the connection once a result is known. */
    public static void maybeComplete(CompositeClient client) {
        if (client.result != null) {
            client.completed = true;
        }
    }

    /** Hands a second suspension on to the callbacks. */
    public static void handleSuspension(CompositeClient client, int cause, boolean flag) {
        if (client.callbacks instanceof S_2) {
            ((S_2) client.callbacks).onConnectionSuspended(cause);
        }
    }
}
