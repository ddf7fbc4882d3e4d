/*
 * Instance-locked cache with three slots whose roles depend on the constructor. The no-argument
 * form creates three WeakHashMaps: one from target to PageLoadState, a second, and one from key to
 * WeakReference. Because keys and stored values are held weakly, entries vanish once they are
 * collected. The reflection constructor puts a Field, a Field and a Method into the same slots
 * instead.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class WeakObjectCache {
    public final Object entries;
    public final Object flags;
    public final Object weakValues;

    public WeakObjectCache() {
        this.entries = new WeakHashMap<>();
        this.flags = new WeakHashMap<>();
        this.weakValues = new WeakHashMap<>();
    }

    public synchronized Object getWeakValue(Object key) {
        Reference reference = (WeakReference) ((WeakHashMap) this.weakValues).get(key);
        // Returns null when the key was never stored or its value has already been collected.
        return reference != null ? reference.get() : null;
    }

    public synchronized void putWeakValue(Object key, Object value) {
        // getClass() throws NullPointerException for a null value, so nothing null is stored.
        value.getClass();
        ((WeakHashMap) this.weakValues).put(key, new WeakReference<>(value));
    }

    public synchronized PageLoadState getMatching(Object target, SearchSession session) {
        target.getClass();
        session.getClass();
        PageLoadState state = (PageLoadState) ((WeakHashMap) this.entries).get(target);
        // A stored state counts only while isCurrentRequest accepts the session; otherwise the
        // result is null, as for a missing entry.
        return state == null || !state.isCurrentRequest(session) ? null : state;
    }

    /**
     * lookup, find and findState all delegate unchanged to getMatching.
     */
    public PageLoadState lookup(Object target, SearchSession session) {
        return getMatching(target, session);
    }

    public PageLoadState find(Object target, SearchSession session) {
        return getMatching(target, session);
    }

    public PageLoadState findState(Object target, SearchSession session) {
        return getMatching(target, session);
    }

    public synchronized PageLoadState getEntry(Object target) {
        // Unlike getMatching, this returns the stored state without any session check.
        return (PageLoadState) ((WeakHashMap) this.entries).get(target);
    }

    // The three slots hold reflection handles instead of maps here; the first method is not kept
    public WeakObjectCache(Method method, Field firstField, Field secondField, Method secondMethod) {
        // The map methods cast these slots to WeakHashMap, so they work only on instances built by
        // the no-argument constructor.
        this.entries = firstField;
        this.flags = secondField;
        this.weakValues = secondMethod;
    }
}
