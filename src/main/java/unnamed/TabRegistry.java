package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.WeakHashMap;

/**
 * The mine tab web views with a pending first-frame waiter (weak keys), and the main-thread
 * handler the waiters post to.
 */
public final class TabRegistry {
    public static final WeakHashMap<View, MineTabWebBlockWaiter> waiters = new WeakHashMap<>();
    private static Handler handler;

    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
