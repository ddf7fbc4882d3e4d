package unnamed;

/**
 * Two methods linked by a scan rule (e.g. a getter and the setter it feeds).
 */
public final class MethodPair {
    public final Object first;
    public final Object second;

    public MethodPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
