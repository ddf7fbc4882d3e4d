package unnamed;

/** One load request of a collection state: its mode, id and the account it loads for. */
public final class SearchSession {
    public final PageLoadState owner;
    public final PageLoadMode mode;
    public final int requestId;
    /** The state key the result is cached and saved under. */
    public final String snapshotKey;
    public final String cacheKey;
    public final String userId;

    public SearchSession(PageLoadState owner, PageLoadMode mode, int requestId, String key, String userId) {
        this.owner = owner;
        this.mode = mode;
        this.requestId = requestId;
        this.snapshotKey = key;
        this.cacheKey = key;
        this.userId = userId;
    }
}
