package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runtime guard of the like → auto reply hook: disabled after a failure, the last time a reply was
 * scheduled per liked object (weak keys; lock the map), the main-thread handler replies run on, and
 * the reply flow that the reply's send goes through.
 */
public final class PbLikeGuard {
    public static volatile boolean disabled;
    public static final Map<Object, Long> lastScheduled = new WeakHashMap<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The reply flow installed with the hook (PbAutoReplyHook); null before. */
    public static volatile PbAutoReplyHook flow;

    private PbLikeGuard() {
    }

    /**
     * Whether the like state's status field holds the "liked" value; false for a null state.
     */
    public static boolean isLiked(Object state, Field likeStatusField, Object likedValue) throws IllegalAccessException {
        return state != null && ObjectUtils.areEqual(likeStatusField.get(state), likedValue);
    }
}
