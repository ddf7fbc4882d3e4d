/*
 * One process-wide cache map, plus a static handler slot that any code may set.
 */
package unnamed;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
    public static final CacheMap holder = new CacheMap(new DescriptorFormatter(29));
    public static ShortcutState handler;
}
