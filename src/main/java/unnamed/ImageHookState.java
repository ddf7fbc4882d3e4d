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

    /** Direct start now (BackgroundTask 5); true once the view is handled. */
    public static boolean tryApply(View view) {
        new BackgroundTask(view, "apply", view, 5).run();
        return isHandled(view);
    }

    public static void triggerOriginalImage(View view, String source) {
        if (view == null || shouldSkip(view)) return;
        new BackgroundTask(view, source, view, 5).run();
    }

    public static void trigger(View view, String source) {
        triggerOriginalImage(view, source);
    }
}
