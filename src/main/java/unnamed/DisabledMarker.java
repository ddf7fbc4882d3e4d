package unnamed;

/**
 * The verdict for a user filter that is switched off.
 */
public final class DisabledMarker {
    public static final DisabledMarker INSTANCE = new DisabledMarker();

    private DisabledMarker() {
    }

    @Override
    public String toString() {
        return "DisabledMarker";
    }
}
