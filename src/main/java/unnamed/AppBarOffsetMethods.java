package unnamed;

import java.lang.reflect.Method;

/**
 * The AppBarLayout behavior's offset accessors (from the Material ViewOffsetBehavior).
 */
public final class AppBarOffsetMethods {
    public final Method getOffset;
    public final Method setOffset;

    public AppBarOffsetMethods(Method getOffset, Method setOffset) {
        this.getOffset = getOffset;
        this.setOffset = setOffset;
    }

    /** Null when the behavior class or its accessors are absent. */
    public static AppBarOffsetMethods resolve(ClassLoader loader) {
        try {
            Class behavior = Class.forName("com.google.android.material.appbar.AppBarLayout$Behavior", false, loader);
            Method getter = behavior.getMethod("getTopAndBottomOffset");
            Method setter = behavior.getMethod("setTopAndBottomOffset", int.class);
            return new AppBarOffsetMethods(getter, setter);
        } catch (Throwable t) {
            return null;
        }
    }
}
