package unnamed;

/**
 * The verdict for an ID that is already listed.
 */
public final class DuplicateMarker {
    public static final DuplicateMarker INSTANCE = new DuplicateMarker();

    private DuplicateMarker() {
    }

    @Override
    public String toString() {
        return "DuplicateMarker";
    }
}
