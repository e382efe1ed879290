// Stand-in: Play services' API client manager (obfuscated internals): clients, pending calls, lock and state.
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class S_2 {
    /** The clients by API. */
    public final Map<Object, Object> f = new HashMap<>();
    /** The connection state: required scopes and queued calls. */
    public final Calls F = new Calls();
    public final Lock a = new ReentrantLock();
    public final Condition b = a.newCondition();
    public L D;
    public Object y;
    public Object B;
    public Object d;
    public Object C;
    public Object c;
    public int lastSuspendCause = -1;

    public void onConnectionSuspended(int cause) {
        lastSuspendCause = cause;
    }

    public static class Calls {
        public Set<Object> I = Collections.emptySet();
        public final Collection<Object> y = new ArrayList<>();
    }
}
