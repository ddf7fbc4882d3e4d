/*
 * Holds one object through a weak reference, so the holder does not keep it reachable; get returns
 * null once the object is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder {

    /**
     * Weak reference to the held object.
     */
    public final WeakReference host;

    public WeakHolder(Object host) {
        this.host = new WeakReference<>(host);
    }

    public final Object get() {
        return this.host.get();
    }
}
