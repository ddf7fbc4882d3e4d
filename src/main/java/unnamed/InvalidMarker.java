package unnamed;

/**
 * The verdict for an ID that is not valid.
 */
public final class InvalidMarker {
    public static final InvalidMarker INSTANCE = new InvalidMarker();

    private InvalidMarker() {
    }

    @Override
    public String toString() {
        return "InvalidMarker";
    }
}
