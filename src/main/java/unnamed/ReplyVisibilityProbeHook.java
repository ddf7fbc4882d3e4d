package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * State of the reply visibility probe (its lock is INSTANCE): whether the hooks are installed,
 * whether a failure has been shown, and the replies already confirmed (held weakly).
 */
public final class ReplyVisibilityProbeHook {
    public static final ReplyVisibilityProbeHook INSTANCE = new ReplyVisibilityProbeHook();
    public static boolean installed;
    public static boolean reported;
    public static final Set<Object> seen = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ReplyVisibilityProbeHook() {
    }
}
