/*
 * Deferred class lookup, run through ResultSupplier.invoke against a given class loader. Mode 0
 * finds the red-dot badge class and resolves its onDraw(Canvas) and getRedNum() methods into a
 * RedDotMessageTargets; any other mode returns the skin manager Class object. Any failure is
 * rethrown unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Method;

public final class ClassLoaderTask implements ResultSupplier {

    /**
     * 0 resolves the red-dot badge symbols; any other value loads the skin manager class.
     */
    public final int mode;

    /**
     * Loader used for the class lookups.
     */
    public final ClassLoader classLoader;

    public ClassLoaderTask(ClassLoader classLoader, int mode) {
        this.mode = mode;
        this.classLoader = classLoader;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    // Passing false to Class.forName loads the class without running its static
                    // initializers.
                    Class badgeClass = Class.forName("com.baidu.tbadk.core.view.MessageRedDotView", false, classLoader);
                    RedDotMessageTargets symbols;
                    if (View.class.isAssignableFrom(badgeClass)) {
                        Method onDraw = ReflectUtil.findMethod(badgeClass, void.class, "onDraw", false, Canvas.class);
                        Method getRedNum = ReflectUtil.findMethod(badgeClass, String.class, "getRedNum", false);
                        symbols = new RedDotMessageTargets(onDraw, getRedNum);
                    } else {
                        Diagnostics.warn("Badge owner is not a View");
                        symbols = null;
                    }
                    // Null when the class is not a View subclass, after a warning has been logged.
                    return symbols;
                }
                default:
                    return Class.forName("com.baidu.tbadk.core.util.SkinManager", false, classLoader);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates as is; the RuntimeException return type only lets callers write throw and is
        // never produced.
        throw (T) thrown;
    }
}
