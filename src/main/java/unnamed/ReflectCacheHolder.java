package unnamed;

/**
 * The ReflectCache of the scan that is running, null outside a scan.
 */
public final class ReflectCacheHolder {
    static volatile ReflectCache current;

    private ReflectCacheHolder() {
    }

    public static ReflectCache current() {
        return current;
    }

    public static ReflectCache get() {
        return current;
    }

    public static ReflectCache instance() {
        return current;
    }
}
