package unnamed;

/** An accepted submit: the lookup it started. */
public final class LookupRequest {
    public final PendingLookup settings;

    public LookupRequest(PendingLookup settings) {
        this.settings = settings;
    }
}
