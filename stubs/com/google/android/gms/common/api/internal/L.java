// Stand-in for Play services' connecting state of the API client manager (obfuscated internals, not served).
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;

public class L {
    public final S_2 manager;
    public boolean started;

    public L(S_2 manager, Object y, Object B, Object d, Object C, Lock a, Object c) {
        this.manager = manager;
    }

    /** Starts connecting. */
    public void L() {
        started = true;
    }
}
