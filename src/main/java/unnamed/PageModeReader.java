package unnamed;

import android.view.View;

/**
 * Reads whether a home page container shows the personalized page, through the resolved
 * PageModeAccessor (HomeNativeGlassHook.pageModeAccessor). Without an accessor, or when the host
 * object does not fit it, there is no answer (null) and callers fall back to the view tree.
 */
public final class PageModeReader {
    public final ReflectionLambda reader;

    public PageModeReader(ReflectionLambda reader) {
        this.reader = reader;
    }

    public static Object findController(View view) {
        PageModeAccessor accessor = HomeNativeGlassHook.pageModeAccessor;
        if (accessor == null || !accessor.controllerField.getDeclaringClass().isInstance(view)) {
            return null;
        }
        try {
            return accessor.controllerField.get(view);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Boolean readMode(Object controller, PageModeAccessor accessor) {
        if (controller == null || accessor == null || !accessor.modeGetter.getDeclaringClass().isInstance(controller)) {
            return null;
        }
        try {
            Object mode = accessor.modeGetter.invoke(controller);
            if (mode instanceof Boolean) {
                return (Boolean) mode;
            }
            return mode instanceof Number ? ((Number) mode).intValue() == 1 : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
