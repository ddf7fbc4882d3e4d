package unnamed;

/**
 * The host's FragmentTabHost class as found at install (null when absent).
 */
public final class TabHostHolder {
    public final Class tabHostClass;

    public TabHostHolder(Class tabHostClass) {
        this.tabHostClass = tabHostClass;
    }
}
