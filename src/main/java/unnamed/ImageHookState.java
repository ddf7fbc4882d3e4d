package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of the original-image auto load: the symbols, the setPrimaryItem depth of this thread and
 * the once-only log flags. A view is handled once its current model got a direct start (tag).
 */
public class ImageHookState {
    public static volatile OriginalImageSymbols symbols;
    public static final ThreadLocal depth = new ThreadLocal();
    public static final AtomicBoolean primaryLogged = new AtomicBoolean();
    public static final AtomicBoolean ctorLogged = new AtomicBoolean();
    public static final AtomicBoolean failureLogged = new AtomicBoolean();
    public static final AtomicInteger directStarts = new AtomicInteger();
    public static final AtomicInteger retries = new AtomicInteger();
    /** Retries of one start chain (HomeViewTask 4 → HookTask 2 → BackgroundTask 5), counted in the second tag. */
    public static final int MAX_RETRIES = 3;

    protected ImageHookState() {
    }

    public static void exit() {
        Integer current = (Integer) depth.get();
        int next = (current != null ? current : 0) - 1;
        if (next <= 0) depth.remove(); else depth.set(next);
    }

    public static Object getImageModel(View view) {
        OriginalImageSymbols s = symbols;
        if (s == null || view == null || !s.modelField.getDeclaringClass().isInstance(view)) return null;
        try {
            s.modelField.setAccessible(true);
            return s.modelField.get(view);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isImageItem(Object item) {
        OriginalImageSymbols s = symbols;
        return s != null && s.viewClass != null && s.viewClass.isInstance(item);
    }

    public static boolean isHandled(View view) {
        Object model = getImageModel(view);
        return model != null && ObjectUtils.areEqual(view.getTag(2113929234), System.identityHashCode(model));
    }

    public static boolean isLoaded(Object item) {
        return item instanceof View && isHandled((View) item);
    }

    public static boolean shouldSkip(View view) {
        return !HookConfig.settings.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE) || isHandled(view);
    }

    public static void onDirectStart() {
        directStarts.incrementAndGet();
    }

    public static void beginRetry() {
        retries.incrementAndGet();
    }

    /**
     * HomeViewTask 4, 300 ms after a direct start: true once the view is handled, or when a retry
     * (HookTask 2: the view's cached no-argument method, then a direct start 300 ms later) is under
     * way; false when no retry is left or no retry method is cached.
     */
    public static boolean tryApply(View view) {
        if (isHandled(view)) {
            view.setTag(2113929232, null);
            return true;
        }
        OriginalImageSymbols s = symbols;
        Object tag = view.getTag(2113929232);
        int done = tag instanceof Integer ? (Integer) tag : 0;
        if (s == null || s.retryMethod == null || done >= MAX_RETRIES) {
            return false;
        }
        view.setTag(2113929232, done + 1);
        new HookTask(view, "apply#" + (done + 1), view, s.retryMethod, 2).run();
        return true;
    }

    public static void triggerOriginalImage(View view, String source) {
        if (view == null || shouldSkip(view)) return;
        new BackgroundTask(view, source, view, 5).run();
    }

    public static void trigger(View view, String source) {
        triggerOriginalImage(view, source);
    }
}
