package unnamed;

/** A lookup that found the user. */
public final class FoundUser extends UserLookupResult {
    public final ProfileConfig user;

    public FoundUser(ProfileConfig user) {
        this.user = user;
    }
}
