// Stand-in for Play services' composite API client (obfuscated internals, not served): lock, hint and results.
package gmsclient;

import android.os.Bundle;
import java.util.concurrent.locks.ReentrantLock;

public class CompositeApiClient {
    public final Object lock = new ReentrantLock();
    public Bundle connectionHint;
    public Object primaryResult;
    public Object secondaryResult;
    public boolean suspending;
    public Object secondaryClient;
    public boolean finished;
    public int suspendedCause = -1;

    /** Finishes connecting once both results are known. */
    public static void maybeFinishConnecting(CompositeApiClient client) {
        if (client.primaryResult != null && client.secondaryResult != null) {
            client.finished = true;
        }
    }

    public static void notifySuspended(CompositeApiClient client, int cause, boolean flag) {
        client.suspendedCause = cause;
    }
}
