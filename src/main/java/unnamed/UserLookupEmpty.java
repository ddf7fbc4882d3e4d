package unnamed;

/** A lookup that failed (request error or no answer). */
public final class UserLookupEmpty extends UserLookupResult {
    public static final UserLookupEmpty INSTANCE = new UserLookupEmpty();

    private UserLookupEmpty() {
    }
}
