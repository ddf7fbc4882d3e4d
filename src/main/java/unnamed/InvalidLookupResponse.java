package unnamed;

/** A lookup whose answer names no user. */
public final class InvalidLookupResponse extends UserLookupResult {
    public static final InvalidLookupResponse INSTANCE = new InvalidLookupResponse();

    private InvalidLookupResponse() {
    }
}
