package unnamed;

/**
 * A wait between sign-in requests, in milliseconds, both ends inclusive.
 */
public final class DelayRange {
    public final long first;
    public final long last;

    public DelayRange(long first, long last) {
        this.first = first;
        this.last = last;
    }
}
