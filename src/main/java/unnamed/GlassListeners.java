package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told when the glass settings change.
 */
public final class GlassListeners {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private GlassListeners() {
    }
}
