package unnamed;

/**
 * The verdict while a lookup is still running.
 */
public final class PendingMarker {
    public static final PendingMarker INSTANCE = new PendingMarker();

    private PendingMarker() {
    }

    @Override
    public String toString() {
        return "PendingMarker";
    }
}
