// Stand-in: the measurement SDK's trigger-URI service under its obfuscated name: the retry state, the queue and the store.
package app.remote;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class E0_2 {
    public boolean C;
    public Object b_2;
    public int D = 1;
    public K0_2 E;

    private final ArrayDeque<t1_2> queue = new ArrayDeque<>();
    private final Store store = new Store();
    private final o0_2.Logger logger = new o0_2.Logger();

    public E0_2(o0_2 scion) {
        b_2 = scion;
    }

    /** Checks that it runs on the worker; a plain stand-in has one thread of work. */
    public void N0() {
    }

    /** Takes the next queued trigger, if any, and marks one in flight. */
    public void o1() {
        if (!C && queue.poll() != null) {
            C = true;
        }
    }

    public o0_2.Logger zzj() {
        return logger;
    }

    public Collection<t1_2> j1() {
        return queue;
    }

    public Store L0() {
        return store;
    }

    /** The registered triggers, URI to timestamp. */
    public static class Store {
        private final Map<Object, Object> map = new HashMap<>();

        public Map<Object, Object> Y0() {
            return new HashMap<>(map);
        }

        public void R0(Map<Object, Object> values) {
            map.clear();
            map.putAll(values);
        }
    }
}
