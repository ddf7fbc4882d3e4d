package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The system splash screen builder members SystemSplashHook uses: build(), the context and the
 * overlay (background) drawable fields, and setBackgroundColor(int).
 */
public final class SplashTargets {
    public final Method buildMethod;
    public final Field contextField;
    public final Field backgroundField;
    public final Method colorMethod;

    public SplashTargets(Method buildMethod, Field contextField, Field backgroundField, Method colorMethod) {
        this.buildMethod = buildMethod;
        this.contextField = contextField;
        this.backgroundField = backgroundField;
        this.colorMethod = colorMethod;
    }
}
