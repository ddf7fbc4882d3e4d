/*
 * Tracks paged load requests for one key and uses counters as generation ids, so results from
 * outdated requests are dropped. A SearchSession carries an owner, a mode and a requestId.
 * isCurrentRequest accepts a session only if this state owns it, is not invalidated, and the
 * session's id matches the counter or set for its mode. reset and clearLoadFlags bump the
 * counters, which makes every task issued before them stale. The mutating methods lock on this
 * instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class PageLoadState {

    public final String key;

    public boolean invalidated;

    public boolean refreshing;

    public boolean loadingFirst;

    public boolean fullReady;

    public boolean syncFooterShown;

    public String query;

    public boolean syncRequested;

    public int pendingCount;

    public int[] loadedPages;

    public final LinkedHashSet pageSet;

    public boolean filterActive;

    public volatile boolean fullLoadPending;

    public boolean firstPageDone;

    public boolean fullLoadDone;

    public boolean flagsCleared;

    public int firstPageRequestId;

    public int fullLoadRequestId;

    // Disk restore (BackgroundTask 2): a restore is pending, whether a miss fetches and is shown,
    // the account key the state was made for, and whether the restore still applies.
    public boolean pendingRestore;

    public boolean fetchOnMiss;

    public boolean userVisible;

    public String loaderKey;

    public boolean restoreValid = true;

    /**
     * Starts with an empty query, no loaded pages and an empty page set.
     */
    public PageLoadState(String key) {
        this.key = key;
        query = "";
        loadedPages = new int[0];
        pageSet = new LinkedHashSet();
    }

    /**
     * After this call invalidated is true, and isCurrentRequest rejects every task for as long as
     * it stays true.
     */
    public final synchronized void reset() {
        invalidated = true;
        firstPageRequestId++;
        fullLoadPending = false;
        pageSet.clear();
        clearLoadFlags();
    }

    /**
     * Only a current first-page task is accepted. Its id is then removed from pageSet even when
     * the key differs, and the result tells whether the key still matches. For example, with
     * this.key "a" and key "b" it returns false but still drops the id.
     */
    public final boolean onFirstPageLoaded(SearchSession task, String key) {
        boolean hasMore;
        synchronized (this) {
            if (task.mode != PageLoadMode.FIRST_PAGE || !isCurrentRequest(task)) return false;
            pageSet.remove(task.requestId);
            hasMore = ObjectUtils.areEqual(this.key, key);
        }
        return hasMore;
    }

    /**
     * Consumes fullLoadPending, so a second delivery of the same task returns false. A matching
     * key returns true.
     */
    public final boolean onFullLoadLoaded(SearchSession task, String key) {
        boolean hasMore;
        synchronized (this) {
            if (task.mode != PageLoadMode.FULL_LOAD
                    || !this.isCurrentRequest(task)
                    || !this.fullLoadPending)
                return false;
            fullLoadPending = false;
            // A key mismatch also clears syncRequested.
            if (!ObjectUtils.areEqual(this.key, key)) return syncRequested = false;
            hasMore = true;
        }
        return hasMore;
    }

    public final boolean matches(SearchSession task) {
        return isCurrentRequest(task);
    }

    /**
     * Unlike the one-argument overload, this one carries the side effects of onFullLoadLoaded,
     * including clearing fullLoadPending.
     */
    public final boolean matches(SearchSession task, String key) {
        return onFullLoadLoaded(task, key);
    }

    /**
     * Delegates to onFirstPageLoaded, so it also removes the id from pageSet.
     */
    public final boolean complete(SearchSession task, String key) {
        return onFirstPageLoaded(task, key);
    }

    /**
     * Bumping fullLoadRequestId makes any task created with the old id fail the ordinal 2 check in
     * isCurrentRequest.
     */
    public final synchronized void clearLoadFlags() {
        fullLoadRequestId++;
        firstPageDone = false;
        fullLoadDone = false;
        flagsCleared = false;
    }

    /**
     * Ordinal 0 needs fullLoadPending and an id equal to firstPageRequestId. Ordinal 1 needs its
     * id to be in pageSet. Ordinal 2 needs firstPageDone and an id equal to fullLoadRequestId. For
     * example, a task with id 3 stops matching once reset moves firstPageRequestId from 3 to 4.
     */
    public final synchronized boolean isCurrentRequest(SearchSession task) {
        if (invalidated || task.owner != this) return false;
        // Branches follow the declaration order of LoadMode.
        switch (task.mode.ordinal()) {
            case 0 -> {
                if (!fullLoadPending || task.requestId != firstPageRequestId) return false;
            }
            case 1 -> {
                return pageSet.contains(task.requestId);
            }
            case 2 -> {
                if (!firstPageDone || task.requestId != fullLoadRequestId) return false;
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        return true;
    }

}
