package unnamed;

/**
 * Counts for the top tab auto-hide log.
 */
public final class ClassLoaderUtils {
    /**
     * Lock observers: the tab strip stays visible while the app bar's scroll is locked; the lock
     * comes from the AppBarLayout's own drag callback, present when that class loads.
     */
    public static int countLockObservers(ClassLoader loader) {
        try {
            Class.forName("com.google.android.material.appbar.AppBarLayout$Behavior$DragCallback", false, loader);
            return 1;
        } catch (Throwable t) {
            return 0;
        }
    }
}
