package unnamed;

/**
 * The host request that looks a user up by Tieba UID. No line of the first commit names its
 * class or members, so it is never resolved and the filter shows the lookup as unavailable.
 */
public final class LookupSymbols {
    private LookupSymbols() {
    }

    public static UserByUidRequestFactory find(ClassLoader loader) {
        throw new IllegalStateException("user lookup request not resolved");
    }
}
