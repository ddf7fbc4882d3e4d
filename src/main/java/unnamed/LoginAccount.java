package unnamed;

/** The account signed in to the host: uid, name and the session credential (BDUSS) and tbs. */
public final class LoginAccount {
    public final String uid;
    public final String name;
    public final String bduss;
    public final String tbs;

    public LoginAccount(String uid, String name, String bduss, String tbs) {
        this.uid = uid;
        this.name = name;
        this.bduss = bduss;
        this.tbs = tbs;
    }

    /** Identifies the login; progress is stored under a hash of it, never the value itself. */
    public String sessionKey() {
        return bduss;
    }
}
