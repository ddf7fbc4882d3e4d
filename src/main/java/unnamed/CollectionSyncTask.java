package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Applies the result of a full collection fetch, but only while the registered state for target
 * and session still matches.
 */
public final class CollectionSyncTask implements Runnable {
    public final Object target;
    public final SearchSession request;
    public final LoadAllResult response;
    public final String pageToken;
    public final boolean notify;
    public final Activity activity;
    public final int token;

    public CollectionSyncTask(Object obj, SearchSession searchSession, LoadAllResult loadAllResult, String str, boolean z, Activity activity, int i) {
        this.target = obj;
        this.request = searchSession;
        this.response = loadAllResult;
        this.pageToken = str;
        this.notify = z;
        this.activity = activity;
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj;
        Object obj2 = this.target;
        SearchSession searchSession = this.request;
        LoadAllResult loadAllResult = this.response;
        String str = this.pageToken;
        boolean z = this.notify;
        Activity activity = this.activity;
        int i = this.token;
        // With no registered state the result is dropped with no log or toast.
        PageLoadState pageLoadState = CollectionSearchHelper.states.lookup(obj2, searchSession);
        int i2 = 0;
        if (pageLoadState != null) {
            CollectionSearchHelper collectionSearchHelper = CollectionSearchHelper.INSTANCE;
            // A result for another session or context is ignored entirely, including the toast.
            if (pageLoadState.matches(searchSession, CollectionSearchHelper.resolveContext(obj2.getClass().getClassLoader()))) {
                if (loadAllResult != null) {
                    obj = loadAllResult.items;
                } else {
                    obj = null;
                }
                // A null result or null item list becomes the empty list, so the size and apply
                // steps below always work.
                List list = (List) obj;
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    int size = list.size();
                    Boolean bool = null;
                    if (loadAllResult != null) {
                        bool = Boolean.valueOf(loadAllResult.complete);
                    }
                    if (loadAllResult != null) {
                        i2 = loadAllResult.rawPages.size();
                    }
                    StringBuilder message = CommonUtils.buildInterleaved(i, size, "startFetchAllCollections finish token=", " items=", " complete=");
                    message.append(bool);
                    message.append(" pages=");
                    message.append(i2);
                    CommonUtils.logInfo("[CollectionSearchHook][dbg] ", message.toString());
                }
                // Success needs both a result and a non-null pageToken. Otherwise syncRequested is
                // cleared and, if notify is set, a failure toast is shown.
                if (loadAllResult != null && str != null) {
                    boolean z2 = loadAllResult.complete;
                    // fullReady takes complete. Items are applied first, then cached under
                    // pageToken with the same flag.
                    pageLoadState.fullReady = z2;
                    CollectionSearchHelper.applyItems(obj2, list);
                    CollectionSearchHelper.cacheItems(str, list, z2);
                    // The footer stays while filterActive is set and is cleared otherwise. Only the
                    // filterActive case triggers a refresh carrying the query.
                    if (pageLoadState.filterActive) {
                        CollectionSearchHelper.setLoadingFooter(obj2, true);
                    } else {
                        CollectionSearchHelper.clearLoadingFooter(obj2);
                    }
                    if (pageLoadState.filterActive) {
                        collectionSearchHelper.refresh(obj2, pageLoadState.query, false);
                    }
                    // A toast appears only when notify is set. Its text depends on complete, and
                    // the complete case includes the item count.
                    if (z) {
                        if (z2) {
                            CollectionSearchHelper.showToast(activity, "\u5df2\u540c\u6b65\u5168\u90e8\u6536\u85cf\uff1a" + list.size() + " \u6761");
                            return;
                        }
                        CollectionSearchHelper.showToast(activity, "\u5168\u91cf\u540c\u6b65\u672a\u5b8c\u6210\uff0c\u5df2\u4fdd\u7559\u90e8\u5206\u6570\u636e");
                        return;
                    }
                    return;
                }
                pageLoadState.syncRequested = false;
                if (z) {
                    CollectionSearchHelper.showToast(activity, "\u5168\u91cf\u540c\u6b65\u5931\u8d25\uff0c\u5c06\u4f7f\u7528\u5df2\u6709\u7f13\u5b58");
                }
            }
        }
    }
}
