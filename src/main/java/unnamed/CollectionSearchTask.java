/*
 * Fetches a user's whole collection list page by page on a background thread, then hands the
 * result on. run() calls loadAllCollections, which returns null whenever the session stops being
 * active or a prerequisite is missing. A complete result with raw pages, in full-load mode and
 * with a context and snapshot key, is queued on the shared executor to be persisted. Then,
 * whatever the outcome and even for a null result, the result goes to the host's activity on its
 * UI thread through CollectionSyncTask. With no activity, the cached page state for the session is
 * told the full load finished instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 收藏页面搜索分页加载任务
 * 用于获取完整收藏列表、本地缓存持久化及UI同步更新。
 */
public final class CollectionSearchTask implements Runnable {
    /**
     * Object from which the helper finds the activity, the parser, the class loader and the cached
     * state.
     */
    public final Object host;
    public final SearchSession session;
    public final Context context;
    public final String title;
    public final boolean forceReload;
    public final int requestId;

    public CollectionSearchTask(
            Object host, SearchSession session, Context context,
            String title, boolean forceReload, int requestId) {
        this.host = host;
        this.session = session;
        this.context = context;
        this.title = title;
        this.forceReload = forceReload;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        Object host = this.host;
        SearchSession session = this.session;
        Context context = this.context;
        String title = this.title;
        boolean forceReload = this.forceReload;
        int requestId = this.requestId;
        // Null here means the session ended, setup failed or no items were loaded; a null result
        // is still passed on below.
        LoadAllResult result = loadAllCollections(host, session);
        if (result != null) {
            if (result.complete && !result.rawPages.isEmpty()) {
                if (context != null) {
                    boolean complete = result.complete;
                    boolean empty = result.rawPages.isEmpty();
                    // 仅在完整加载模式下持久化快照
                    String snapshotKey = session.snapshotKey;
                    // The key is cleared unless the mode is FULL_LOAD and the result is complete
                    // with at least one raw page, so nothing else gets persisted.
                    if (session.mode != PageLoadMode.FULL_LOAD || !complete || empty) {
                        snapshotKey = null;
                    }
                    if (snapshotKey != null) {
                        // Persisting runs on the shared executor, off this thread, and gets the
                        // whole result, including its raw pages.
                        CollectionSearchHelper.executor.execute(new BackgroundTask(context, snapshotKey, result, 4));
                    }
                }
            } else {
                // Reached when the result is incomplete or has no raw pages; it is only logged and
                // never persisted.
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                            "persistFullSnapshot skip complete=" + result.complete + " items=" + result.items.size()
                            + " pages=" + result.rawPages.size());
                }
            }
        }
        // The UI sync runs whether or not a snapshot was queued.
        Activity activity = CollectionSearchHelper.findActivity(host);
        if (activity == null) {
            // Without an activity there is no UI to update, so the cached state for this host and
            // session is notified instead, with a user id taken from the host's class loader.
            PageLoadState state = CollectionSearchHelper.cache.lookup(host, session);
            if (state != null) {
                state.onFullLoadLoaded(session, CollectionSearchHelper.userIdOf(host.getClass().getClassLoader()));
            }
        } else {
            activity.runOnUiThread(new CollectionSyncTask(host, session, result, title, forceReload, activity, requestId));
        }
    }

    /**
     * 逐页拉取全部收藏（每页20条，最多500页），失败且无已加载数据时返回null
     */
    private static LoadAllResult loadAllCollections(Object host, SearchSession session) {
        // Setup returns null at the first missing prerequisite: an inactive session, no parser, no
        // parse method or no network field refs.
        if (!CollectionSearchHelper.isSessionActive(host, session)) {
            return null;
        }
        String userId = session.userId;
        Object parser = CollectionSearchHelper.findParser(host);
        if (parser == null) {
            return null;
        }
        Method parseMethod = CollectionSearchHelper.findParseMethod(parser.getClass());
        if (parseMethod == null) {
            return null;
        }
        NetworkFieldRefs fields;
        HostClasses hostClasses;
        // The field refs come from the cached host classes only when the parser's class has a
        // non-null class loader.
        if (parser.getClass().getClassLoader() != null && (hostClasses = CollectionSearchHelper.hostClasses) != null) {
            fields = hostClasses.networkFields;
        } else {
            fields = null;
        }
        if (fields == null) {
            return null;
        }
        // readStaticString turns a null or unreadable value into an empty string, so the blank
        // check below catches both cases.
        String server = readStaticString(fields.serverField);
        String path = readStaticString(fields.pathField);
        if (StringUtils.isBlank(server) || StringUtils.isBlank(path) || userId == null || StringUtils.isBlank(userId)) {
            if (HookConfig.settings.isDetailedLoggingEnabled) {
                HookLogger.info("[CollectionSearchHook][dbg] loadAllCollections abort invalid params server/path/userId");
            }
            return null;
        }
        // The URL is the server followed directly by the path, with no separator added.
        String url = server.concat(path);
        // Keyed by itemKey, so an item repeated across pages keeps its first position, and a later
        // copy replaces the stored value.
        LinkedHashMap items = new LinkedHashMap<>(1024);
        ArrayList rawPages = new ArrayList<>(64);
        if (HookConfig.settings.isDetailedLoggingEnabled) {
            HookLogger.info("[CollectionSearchHook][dbg] loadAllCollections begin rn=20 maxPages=500");
        }
        // page counts requests, and offset counts items received so far, which is the start
        // position for the next request; after two full pages offset is 40.
        int page = 0;
        int offset = 0;
        while (page < 500) {
            // The session is checked again before each request, so a cancelled search returns null
            // and drops everything already loaded.
            if (!CollectionSearchHelper.isSessionActive(host, session)) {
                return null;
            }
            String response = CollectionSearchHelper.fetchPage(fields, url, userId, offset);
            // A failed fetch ends the loop with whatever was gathered, marked incomplete, or null
            // if nothing was gathered.
            if (response == null) {
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                            CommonUtils.concatStringInt("loadAllCollections stop: network null at page=", page,
                            " offset=", offset));
                }
                return partialResult(items, rawPages);
            }
            // Blank responses are still parsed but are not kept as raw pages.
            if (!StringUtils.isBlank(response)) {
                rawPages.add(response);
            }
            List parsed = CollectionSearchHelper.parseItems(parser, parseMethod, response);
            if (parsed.isEmpty()) {
                // An empty page counts as the real end of the list only when the response reports
                // a store size of 0; otherwise the result is partial.
                int storeSize = CollectionSearchHelper.parseStoreSize(response);
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                            CommonUtils.buildInterleaved(page, offset, "loadAllCollections stop: empty page at page=",
                            " offset=", " storeSize=").append(storeSize).toString());
                }
                if (storeSize == 0) {
                    return new LoadAllResult(new ArrayList<>(items.values()), rawPages, true);
                }
                return partialResult(items, rawPages);
            }
            // appended counts only new keys; 20 parsed items of which 5 were already seen give
            // appended 15.
            int sizeBefore = items.size();
            for (Object item : parsed) {
                items.put(CollectionSearchHelper.itemKey(item), item);
            }
            int appended = items.size() - sizeBefore;
            if (HookConfig.settings.isDetailedLoggingEnabled) {
                StringBuilder builder = CommonUtils.buildInterleaved(page, offset, "loadAllCollections page=",
                        " offset=", " size=");
                CommonUtils.appendIntsAndStrings(builder, parsed.size(), " appended=", appended, " total=");
                CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                        builder.append(items.size()).toString());
            }
            // 满页却没有新增条目，视为重复页
            if (offset > 0 && parsed.size() >= 20 && appended <= 0) {
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                            "loadAllCollections stop: repeated page detected at page=" + page);
                }
                return partialResult(items, rawPages);
            }
            // offset moves by the parsed count, not by appended, so pages with duplicates still
            // move the window forward.
            offset += parsed.size();
            // A short page ends the list: three full pages and then 7 items give offset 67 and a
            // complete result.
            if (parsed.size() < 20) {
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                            "loadAllCollections stop: last page size=" + parsed.size() + " < rn=20");
                }
                return new LoadAllResult(new ArrayList<>(items.values()), rawPages, true);
            }
            page++;
        }
        // Reached only after 500 full pages, or 10,000 items, and the result is then marked
        // incomplete.
        if (HookConfig.settings.isDetailedLoggingEnabled) {
            CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ",
                    "loadAllCollections stop: reached maxPages with total=" + items.size());
        }
        return partialResult(items, rawPages);
    }

    /**
     * Builds an incomplete result, or returns null when no items were collected, so an early stop
     * with nothing loaded looks the same as a setup failure.
     */
    private static LoadAllResult partialResult(LinkedHashMap items, ArrayList rawPages) {
        Collection values = items.values();
        if (values.isEmpty()) {
            return null;
        }
        return new LoadAllResult(new ArrayList<>(values), rawPages, false);
    }

    /**
     * Reads a static field; a null value or any thrown error gives an empty string, never null.
     */
    private static String readStaticString(Field field) {
        try {
            Object value = field.get(null);
            String text = value != null ? value.toString() : null;
            return text != null ? text : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
