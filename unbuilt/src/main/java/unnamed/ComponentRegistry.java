/*
 * Keeps, per class, a concurrent map of keys to values; register adds the fixed pair vq2.c to
 * z60.B under o00.class and creates that inner map on first use.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry implements fp2, q42 {
    public final HashMap componentMap;
    public ArrayDeque pending;

    public ComponentRegistry() {
        qx2 instance;
        instance = qx2.INSTANCE;
        componentMap = new HashMap();
        pending = new ArrayDeque();
    }

    public final void register() {
        vq2 key;
        key = vq2.c;
        z60 value = z60.B;
        // The lock makes the containsKey check and the put on the plain HashMap one step across
        // threads.
        synchronized (this) {
            if (!componentMap.containsKey(o00.class)) {
                componentMap.put(o00.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) componentMap.get(o00.class)).put(key, value);
        }
    }
}
