package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Loads glass background images off the main thread (BackgroundTask kind 6), one load per cache
 * key at a time, and hands the result to the views that asked for it on the main thread
 * (BackgroundApplyTask). `loader` tells whether a request is still the current one, `onLoaded`
 * runs after a changed image was delivered, `errorHandler` receives load failures.
 */
public final class BackgroundLoader {
    public final BackgroundDecoder source;
    /** The decoder also keeps the decoded-bitmap cache. */
    public final BackgroundDecoder config;
    public final Converter loader;
    public final ResultSupplier onLoaded;
    public final RuleFunction errorHandler;
    public final HashMap pending = new HashMap();
    public final Lazy mainHandler = new SynchronizedLazy(new AppState(9));
    public final Lazy executor = new SynchronizedLazy(new AppState(8));

    public BackgroundLoader(BackgroundDecoder source, Converter loader, ResultSupplier onLoaded, RuleFunction errorHandler) {
        this.source = source;
        this.config = source;
        this.loader = loader;
        this.onLoaded = onLoaded;
        this.errorHandler = errorHandler;
    }

    /**
     * Starts a load for the request unless one for the same key is running; the view (if any) is
     * called back through callback once the image is there.
     */
    public void load(BackgroundRequest request, View target, Converter callback) {
        PatternHolder holder = null;
        synchronized (pending) {
            PendingBackground current = (PendingBackground) pending.get(request.cacheKey);
            if (current == null) {
                current = new PendingBackground(request.cacheKey);
                pending.put(request.cacheKey, current);
                holder = new PatternHolder();
                holder.value = current;
            }
            if (target != null && callback != null) {
                current.targets.put(target, callback);
            }
        }
        if (holder != null) {
            ((ExecutorService) executor.getValue()).execute(new BackgroundTask(this, request, holder, 6));
        }
    }
}
