/*
 * Runs one of several unrelated jobs, picked by kind, on three untyped payload objects. Each case
 * casts primary, secondary and tertiary to its own types, so whoever builds the task must pass
 * arguments that fit the chosen kind. The jobs are: showing a sign-in report, fetching and parsing
 * the first collection page, applying a disk-restored page, persisting first-page or full
 * snapshots, starting an original-image load, finishing a background image load, sharing an image,
 * dispatching a comment-range notification, and applying a user-lookup result. Where a job touches
 * the UI, it hands work on through runOnUiThread, a main Handler post or View.postDelayed. Many
 * reflective steps are wrapped in Failure and replaced by a default. Any other throwable escapes
 * run unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Multi-purpose task: kind selects which action runs on the three payload objects.
public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 8 pick a case, and any other value falls to the default user-lookup branch.
     */
    public final int kind;
    /**
     * The meaning and runtime type of each payload depend on kind. A mismatched type surfaces as a
     * ClassCastException from run.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Kind comes last here, while the payloads keep the order in which the switch cases read them.
     */
    public BackgroundTask(Object primary, Object secondary, Object tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every case ends with return inside the switch. The outer catch passes any throwable,
        // checked ones included, to sneakyThrow so that run can rethrow it without declaring it.
        try {
            switch (this.kind) {
                // Kind 0 takes primary as a weak Context reference, secondary as a login-state
                // supplier and tertiary as the report to show.
                case 0: {
                    Reference contextRef = (WeakReference) this.primary;
                    ResultSupplier loginState = (ResultSupplier) this.secondary;
                    SignInReport report = (SignInReport) this.tertiary;
                    // If the reference has been cleared, nothing happens.
                    Context candidate = (Context) contextRef.get();
                    if (candidate != null) {
                        SignInReportPresenter presenter = SignInReportPresenter.INSTANCE;
                        Context context = null;
                        // Breaking out of this block leaves context null. A finishing or destroyed
                        // Activity therefore skips the dialog without ever querying the login
                        // state.
                        usable: {
                            if (candidate instanceof Activity) {
                                Activity activity = (Activity) candidate;
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    break usable;
                                }
                            }

                            // The supplier must return a Boolean. A null or non-Boolean result
                            // throws, and the outer catch rethrows it.
                            if ((Boolean) loginState.invoke()) {
                                context = candidate;
                            }
                        }

                        if (context != null) {
                            // The dialog appears only for a live context whose login state is
                            // true. It gets a ContextAction of kind 3 bound to the same context.
                            SignInReportPresenter.showDialog(context, report, new ContextAction(context, 3));
                        }
                    }
                    return;
                }

                // Kind 1 takes primary as the host page object, secondary as the search session
                // and tertiary as a string handed on to HookTask. syncResult stays null unless
                // every step succeeds, and the UI step below runs either way.
                case 1: {
                    Object primary = this.primary;
                    SearchSession secondary = (SearchSession) this.secondary;
                    String tertiary = (String) this.tertiary;
                    CollectionSearchHelper searchHelper = CollectionSearchHelper.INSTANCE;
                    FirstPageSyncResult syncResult = null;
                    // The session is checked before any work and checked again just before the
                    // request. A session replaced while the fields are being read therefore never
                    // triggers a fetch.
                    if (CollectionSearchHelper.isSessionCurrent(primary, secondary)) {
                        String userId = secondary.userId;
                        Object pageModel = CollectionSearchHelper.getPageModel(primary);
                        if (pageModel != null) {
                            Method parseMethod = CollectionSearchHelper.findParseMethod(pageModel.getClass());
                            if (parseMethod != null) {
                                CollectionSearchSymbols symbols;
                                CollectionNetworkTargets network;
                                // Network symbols are used only when the page model's class has a
                                // non-null class loader and CollectionSearchHelper.symbols has
                                // been set.
                                if (pageModel.getClass().getClassLoader() != null && (symbols = CollectionSearchHelper.symbols) != null) {
                                    network = symbols.network;
                                } else {
                                    network = null;
                                }

                                if (network != null) {
                                    Object serverResult;
                                    try {
                                        // The static field is read with a null receiver. A null
                                        // value becomes "", and a throwable becomes a Failure that
                                        // the next line also maps to "", so server is never null.
                                        Object value = network.serverAddressField.get(null);
                                        if (value != null) {
                                            serverResult = value.toString();
                                        } else {
                                            serverResult = null;
                                        }

                                        if (serverResult == null) {
                                            serverResult = "";
                                        }
                                    } catch (Throwable e) {
                                        serverResult = new Failure(e);
                                    }
                                    String server = (String) (serverResult instanceof Failure ? "" : serverResult);

                                    Object pathResult;
                                    try {
                                        // The path is read the same way as the server: null or a
                                        // failed read both end as "".
                                        Object value = network.markGetStoreField.get(null);
                                        if (value != null) {
                                            pathResult = value.toString();
                                        } else {
                                            pathResult = null;
                                        }

                                        if (pathResult == null) {
                                            pathResult = "";
                                        }
                                    } catch (Throwable e) {
                                        pathResult = new Failure(e);
                                    }
                                    String path = (String) (pathResult instanceof Failure ? "" : pathResult);

                                    // If server, path or userId is blank, the fetch is abandoned
                                    // with a log line and no request is made. userId is
                                    // null-checked before isBlank.
                                    if (!StringUtils.isBlank(server) && !StringUtils.isBlank(path) && userId != null && !StringUtils.isBlank(userId)) {
                                        if (CollectionSearchHelper.isSessionCurrent(primary, secondary)) {
                                            // Page 0 is requested at server joined directly with
                                            // path. For example, server "s" and path "/p" give
                                            // "s/p".
                                            String response = CollectionSearchHelper.requestPage(network, server.concat(path), userId, 0);
                                            if (response != null) {
                                                List items = CollectionSearchHelper.parsePage(pageModel, parseMethod, response);
                                                // An empty parse counts as a real empty first page
                                                // only when the response reports zero store_thread
                                                // entries. Otherwise it is treated as a failed parse
                                                // and syncResult stays null.
                                                if (items.isEmpty()) {
                                                    if (CollectionSearchHelper.countStoreThreads(response) == 0) {
                                                        CollectionSearchHelper.log("fetchFirstPage parsed empty but trusted by store_thread=0");
                                                        syncResult = new FirstPageSyncResult(response, EmptyList.INSTANCE);
                                                    } else {
                                                        CollectionSearchHelper.log("fetchFirstPage parsed empty page");
                                                    }
                                                } else {
                                                    syncResult = new FirstPageSyncResult(response, items);
                                                }
                                            }
                                        }
                                    } else {
                                        CollectionSearchHelper.log("fetchFirstPage abort invalid params server/path/userId");
                                    }
                                }
                            }
                        }
                    }

                    // When an Activity is found, HookTask delivers the result on its UI thread.
                    Activity activity = CollectionSearchHelper.findActivity(primary);
                    if (activity != null) {
                        activity.runOnUiThread(new HookTask(primary, secondary, syncResult, tertiary));
                    }

                    // Without an Activity, the page-load state for this host and session is
                    // completed directly with the host's loader key, so it is not left pending.
                    if (activity == null) {
                        PageLoadState pageLoadState = CollectionSearchHelper.pageStates.find(primary, secondary);
                        if (pageLoadState != null) {
                            String lastLoaderKey = CollectionSearchHelper.loaderKey(primary.getClass().getClassLoader());
                            pageLoadState.complete(secondary, lastLoaderKey);
                        }
                    }
                    return;
                }

                // Kind 2 takes the host, the session and a disk-restore result, which is null when
                // nothing was restored.
                case 2: {
                    Object host = this.primary;
                    SearchSession session = (SearchSession) this.secondary;
                    DiskRestoreResult restored = (DiskRestoreResult) this.tertiary;
                    CollectionSearchHelper searchHelper = CollectionSearchHelper.INSTANCE;
                    // If there is no load state for this host and session, there is nothing to
                    // apply.
                    PageLoadState state = CollectionSearchHelper.pageStates.find(host, session);
                    if (state == null) {
                        return;
                    }

                    String loaderKey = CollectionSearchHelper.loaderKey(host.getClass().getClassLoader());
                    DiskRestoreIntent intent = null;
                    // Locking on state lets exactly one task consume pendingRestore. The first
                    // caller clears it along with the two intent flags, and later calls see it
                    // false and return.
                    synchronized (state) {
                        if (session.mode == PageLoadMode.DISK_RESTORE && state.matches(session) && state.pendingRestore) {
                            state.pendingRestore = false;
                            // The two flags are copied into the intent before they are reset, so
                            // the values requested for this restore are the ones used below.
                            DiskRestoreIntent pendingIntent = new DiskRestoreIntent(state.fetchOnMiss, state.userVisible);
                            state.fetchOnMiss = false;
                            state.userVisible = false;
                            // A differing loader key means the host's class loader changed since
                            // the restore was requested. In that case the restore is marked
                            // invalid and nothing is applied, because intent stays null.
                            if (!ObjectUtils.areEqual(state.loaderKey, loaderKey)) {
                                state.restoreValid = false;
                            } else {
                                intent = pendingIntent;
                            }
                        }
                    }

                    if (intent == null) {
                        return;
                    }

                    // Without a cache key the restore is dropped, even though pendingRestore has
                    // already been consumed.
                    String cacheKey = session.cacheKey;
                    if (cacheKey == null) {
                        return;
                    }

                    boolean fetchOnMiss = intent.fetchOnMiss;
                    boolean userVisible = intent.userVisible;
                    // A restored result is applied to the host and cached along with its
                    // trustedFull flag.
                    if (restored != null) {
                        CollectionSearchHelper.applyItems(host, restored.items);
                        CollectionSearchHelper.cacheItems(cacheKey, restored.items, restored.trustedFull);
                        // This line assigns trustedFull into state.fullReady and branches on it.
                        // True finishes loading; false resumes loading with the saved fetchOnMiss
                        // and userVisible flags.
                        if (state.fullReady = restored.trustedFull) {
                            CollectionSearchHelper.onFullyLoaded(host);
                        } else {
                            CollectionSearchHelper.continueLoading(host, state, fetchOnMiss, userVisible);
                        }

                        // The active filter is re-applied with the stored query because the items
                        // just changed.
                        if (state.filterActive) {
                            searchHelper.applyFilter(host, state.query, false);
                        }
                    } else {
                        // On a restore miss, loading simply continues with the saved flags.
                        CollectionSearchHelper.continueLoading(host, state, fetchOnMiss, userVisible);
                    }
                    return;
                }

                // Kind 3 takes a context, an account and the raw JSON of the first page, and
                // merges that page into the account's stored snapshot.
                case 3: {
                    Context context = (Context)this.primary;
                    String account = (String)this.secondary;
                    String rawPage = (String)this.tertiary;
                    HookConfig hookConfig = HookConfig.INSTANCE;
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        HookLogger logger = HookLogger.INSTANCE;
                        CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ", "persistFirstPageSnapshot write rawLen=" + rawPage.length() + " account=" + account);
                    }

                    // A null account throws here. A blank raw page returns without writing
                    // anything.
                    Objects.requireNonNull(account);
                    if (StringUtils.isBlank(rawPage)) {
                        return;
                    }

                    // Stored pages are copied into a mutable list. Without a snapshot, the list
                    // starts empty.
                    AccountSnapshot snapshot = CollectionSearchHelper.loadSnapshot(context, account);
                    ArrayList pages;
                    if (snapshot != null) {
                        pages = new ArrayList(snapshot.pages);
                    } else {
                        pages = new ArrayList(EmptyList.INSTANCE);
                    }

                    Object threadCount;
                    try {
                        // The count is the length of the store_thread array. A missing key or
                        // non-array value gives -1, and unparsable JSON becomes a Failure that is
                        // later read as -1.
                        JSONArray storeThreads = new JSONObject(rawPage).optJSONArray("store_thread");
                        threadCount = storeThreads != null ? storeThreads.length() : -1;
                    } catch (Throwable e) {
                        threadCount = new Failure(e);
                    }

                    Integer missing = -1;
                    // For example, an empty store_thread array gives 0, a two-element array gives
                    // 2, and a non-JSON page gives -1.
                    int storeThreadCount = ((Number) (threadCount instanceof Failure ? missing : threadCount)).intValue();
                    // An empty store_thread list replaces the whole snapshot; otherwise only the first page changes
                    if (storeThreadCount == 0) {
                        pages.clear();
                        pages.add(rawPage);
                    } else if (pages.isEmpty()) {
                        pages.add(rawPage);
                    } else {
                        // Replacing index 0 keeps the later pages. Three stored pages plus a new
                        // first page with count 2 still leave three pages, with a fresh first one.
                        pages.set(0, rawPage);
                    }

                    // The snapshot is marked complete when the page has zero threads, since one
                    // page is then the whole list, or when the earlier snapshot was already
                    // complete. Otherwise it is incomplete.
                    CollectionSearchHelper.saveSnapshot(context, account, pages, storeThreadCount == 0 || snapshot != null && snapshot.complete);
                    return;
                }

                // Kind 4 overwrites the account's snapshot with the full raw page list and its
                // complete flag, exactly as given.
                case 4: {
                    Context context = (Context)this.primary;
                    String account = (String)this.secondary;
                    LoadAllResult loadResult = (LoadAllResult)this.tertiary;
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        HookLogger logger = HookLogger.INSTANCE;
                        CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ", "persistFullSnapshot write pages=" + loadResult.rawPages.size() + " account=" + account);
                    }

                    CollectionSearchHelper.saveSnapshot(context, account, loadResult.rawPages, loadResult.complete);
                    return;
                }

                // Kind 5 takes the target view, a source label for the log and a main view used
                // for the follow-up post. It tries to start the original-image load directly by
                // invoking startMethod on the target with an image key.
                case 5: {
                    View target = (View)this.primary;
                    String source = (String) this.secondary;
                    View mainView = (View)this.tertiary;
                    boolean started = false;
                    // When shouldSkip is true, nothing runs, not even the tag clearing at the end.
                    if (!ImageHookState.shouldSkip(target)) {
                        OriginalImageSymbols symbols = ImageHookState.symbols;
                        if (symbols != null) {
                            Method startMethod = symbols.startMethod;
                            if (startMethod != null) {
                                // Every path out of the resolved block assigns imageKey: either a
                                // non-blank key or null.
                                OriginalImageSymbols currentSymbols = ImageHookState.symbols;
                                String imageKey;
                                resolved: {
                                    if (currentSymbols != null) {
                                        Object model = ImageHookState.getImageModel(target);
                                        if (model != null) {
                                            // The URL field is read reflectively. A non-String or
                                            // null value becomes "", and a blank URL yields a null
                                            // key.
                                            Object rawUrl = currentSymbols.urlField.get(model);
                                            String url;
                                            if (rawUrl instanceof String) {
                                                url = (String) rawUrl;
                                            } else {
                                                url = null;
                                            }

                                            if (url == null) {
                                                url = "";
                                            }

                                            if (!StringUtils.isBlank(url)) {
                                                Method keyMethod = currentSymbols.keyMethod;
                                                if (keyMethod != null) {
                                                    Object keyResult;
                                                    try {
                                                        // The key method is called statically with the URL.
                                                        // A non-String result, a throwable or a blank key
                                                        // all fall through to the MD5 fallback.
                                                        Object value = keyMethod.invoke(null, url);
                                                        if (value instanceof String) {
                                                            keyResult = (String) value;
                                                        } else {
                                                            keyResult = null;
                                                        }
                                                    } catch (Throwable e) {
                                                        keyResult = new Failure(e);
                                                    }

                                                    imageKey = (String) (keyResult instanceof Failure ? null : keyResult);
                                                    if (imageKey != null && !StringUtils.isBlank(imageKey)) {
                                                        break resolved;
                                                    }
                                                }

                                                // Fall back to the MD5 hex of the URL
                                                Object digestResult;
                                                try {
                                                    MessageDigest digest = MessageDigest.getInstance("MD5");
                                                    byte[] bytes = url.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                                                    byte[] hash = digest.digest(bytes);
                                                    digestResult = MathUtils.toHex(hash);
                                                } catch (Throwable e) {
                                                    digestResult = new Failure(e);
                                                }

                                                // If the digest or hex conversion throws, the key is
                                                // null and no start happens.
                                                imageKey = (String) (digestResult instanceof Failure ? null : digestResult);
                                            } else {
                                                imageKey = null;
                                            }
                                        } else {
                                            imageKey = null;
                                        }
                                    } else {
                                        imageKey = null;
                                    }
                                }

                                if (imageKey != null) {
                                    Object model = ImageHookState.getImageModel(target);
                                    int modelHash;
                                    if (model != null) {
                                        // The model's identity hash is used, not its equals-based
                                        // hash. It is 0 when the view has no model.
                                        modelHash = System.identityHashCode(model);
                                    } else {
                                        modelHash = 0;
                                    }

                                    // The tag remembers which model already got a direct start
                                    if (modelHash == 0 || !ObjectUtils.areEqual(target.getTag(2113929234), modelHash)) {
                                        Object currentModel = ImageHookState.getImageModel(target);
                                        int tagHash = 0;
                                        if (currentModel != null) {
                                            tagHash = System.identityHashCode(currentModel);
                                        }

                                        // The tag is written only for a nonzero hash, so a view
                                        // without a model is never marked.
                                        if (tagHash != 0) {
                                            target.setTag(2113929234, Integer.valueOf(tagHash));
                                        }

                                        ImageHookState.onDirectStart();

                                        Object startResult;
                                        try {
                                            // The start method is invoked on the target with the
                                            // key. Success logs and sets started to true, while a
                                            // throwable leaves it false.
                                            startMethod.invoke(target, imageKey);
                                            HookLogger logger = HookLogger.INSTANCE;
                                            HookLogger.info("[DefaultOriginalImageHook] direct-start (" + source + ")");
                                            startResult = Boolean.TRUE;
                                        } catch (Throwable e) {
                                            startResult = new Failure(e);
                                        }

                                        Boolean failed = Boolean.FALSE;
                                        started = (Boolean) (startResult instanceof Failure ? failed : startResult);
                                    }
                                }
                            }
                        }

                        // After a successful start, a HomeViewTask of kind 4 runs on the main view
                        // 300 ms later. Otherwise tag 2113929232 is cleared on the target.
                        if (started) {
                            mainView.postDelayed(new HomeViewTask(target, 4), 300L);
                        } else {
                            target.setTag(2113929232, null);
                        }
                    }
                    return;
                }

                // Kind 6 takes the loader, the request and a holder whose value is this request's
                // PendingBackground. It loads the image, then hands the result to the main
                // handler.
                case 6: {
                    BackgroundLoader loader = (BackgroundLoader) this.primary;
                    BackgroundRequest request = (BackgroundRequest) this.secondary;
                    PatternHolder pendingHolder = (PatternHolder) this.tertiary;
                    BackgroundLoadResult loaded = null;
                    try {
                        // A load failure is passed to errorHandler.convert and leaves loaded null.
                        // The pending entry is still removed below.
                        loaded = loader.source.load(request, ((PendingBackground) pendingHolder.value).key, new SwitchTaskRunner(loader, request, 3));
                    } catch (Throwable e) {
                        loader.errorHandler.convert(e);
                    }

                    ArrayList callbacks;
                    synchronized (loader.pending) {
                        // If the pending map no longer holds this exact PendingBackground for the
                        // cache key, this load is stale. It returns without touching the map or
                        // delivering anything.
                        if (loader.pending.get(request.cacheKey) != pendingHolder.value) {
                            return;
                        }
                        loader.pending.remove(request.cacheKey);
                        WeakHashMap targets = ((PendingBackground) pendingHolder.value).targets;
                        // The targets are snapshotted under the lock, with each view held only
                        // weakly, so views the task is waiting to update are not kept alive.
                        callbacks = new ArrayList<>(targets.size());
                        for (Map.Entry entry : (Set<Map.Entry>) targets.entrySet()) {
                            View view = (View) entry.getKey();
                            Converter callback = (Converter) entry.getValue();
                            WeakReference viewRef = new WeakReference<>(view);
                            callbacks.add(new TargetRef(viewRef, callback));
                        }
                    }

                    if (loaded != null) {
                        // A changed entry with no bitmap is reported as an IllegalStateException,
                        // but the apply task is still posted.
                        if (loaded.changed && loaded.entry.bitmap == null) {
                            loader.errorHandler.convert(new IllegalStateException(CommonUtils.concat("background image unavailable: ", request.path)));
                        }

                        ((Handler) loader.mainHandler.getValue()).post(new BackgroundApplyTask(pendingHolder, loader, request, loaded, callbacks, 1));
                    }
                    return;
                }

                // Kind 7 takes a possibly null content Uri, a context and the share request. A
                // null Uri shows a failure instead of sharing.
                case 7: {
                    Uri uri = (Uri) this.primary;
                    Context context2 = (Context) this.secondary;
                    ShareRequest shareRequest = (ShareRequest) this.tertiary;
                    ImageViewerNativeShareHook shareHook = ImageViewerNativeShareHook.INSTANCE;

                    if (uri != null) {
                        ImageViewerNativeShareHook.share(context2, shareRequest.title, shareRequest.text, uri);
                    } else {
                        HookLogger.warn("[ImageViewerNativeShareHook] share aborted: remote image cannot be converted to content uri");
                        ImageViewerNativeShareHook.showFailure(context2);
                    }
                    return;
                }

                // Kind 8 takes a weak target, the notifier and the range holder. It acts only
                // while the target is alive and the notifier's map still maps it to this very
                // range; a replaced range makes the task stale.
                case 8: {
                    Reference targetRef = (WeakReference) this.primary;
                    PbCommentAutoLoadHookBatch notifier = (PbCommentAutoLoadHookBatch) this.secondary;
                    WeakHashMap pending = notifier.holderMap;
                    CommentPageHolder range = (CommentPageHolder) this.tertiary;
                    Object target = targetRef.get();
                    if (target != null && pending.get(target) == range) {
                        View holder = range.viewRef.get();
                        // The holder view must be attached, shown and focused, the owner must
                        // still be alive, and the main looper must be usable. Otherwise the target
                        // is detached.
                        if (notifier.canRunOnMainLooper() && holder != null && holder.isAttachedToWindow() && holder.isShown()
                                && holder.hasWindowFocus() && range.ownerRef.get() != null) {
                            RangeState state = range.state;
                            // This runs only for a range that is both scheduled and loaded.
                            // Clearing scheduled and removing the entry first means a duplicate
                            // task for the same range does nothing.
                            if (state.scheduled && state.loaded) {
                                state.scheduled = false;
                                pending.remove(target);
                                try {
                                    int result = notifier.getListSize(target);
                                    int start = range.start;
                                    if (start >= 0) {
                                        int end = range.end;
                                        // The range must fit the current list size. For example,
                                        // with size 10 the range 3..9 is dispatched, while 3..10
                                        // or a negative start is silently dropped.
                                        if (end >= start && end < result) {
                                            // The dispatching flag brackets the reflective call
                                            // and is reset in finally, even when invoke throws.
                                            notifier.dispatching = true;
                                            try {
                                                notifier.pageMethods.rangeMethod.invoke(target, start, range.end, result);
                                            } finally {
                                                notifier.dispatching = false;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Any throwable from reading the size or from the dispatch
                                    // disables batching on the notifier rather than propagating.
                                    notifier.disableBatch(e);
                                }
                            }
                        } else {
                            notifier.detach(target);
                        }
                    }
                    return;
                }

                // The default branch takes the filter, the container holding the pending lookup
                // and its timeout task, and the lookup result.
                default: {
                    PostUserFilter filter = (PostUserFilter) this.primary;
                    ActivityResolver container = (ActivityResolver) this.secondary;
                    UserLookupResult result = (UserLookupResult) this.tertiary;

                    StateHolder holder = filter.store;
                    PendingLookup settings = container.pendingLookup;

                    // A result is ignored when the store's flag is set or when the store's current
                    // state is no longer this lookup, for example because a newer lookup replaced
                    // it.
                    if (holder.flag || !(holder.state == settings)) {
                        return;
                    }

                    // Removing the pending timeout stops it from overwriting the outcome set
                    // below.
                    Runnable timeoutRunnable = container.timeoutTask;
                    if (timeoutRunnable != null) {
                        filter.mainHandler.removeCallbacks(timeoutRunnable);
                    }
                    filter.pendingQuery = null;

                    if (result instanceof FoundUser) {
                        ProfileConfig user = ((FoundUser) result).user;
                        List<ProfileConfig> existingList = filter.loadIds();
                        String addedName = user.userId;
                        String uid = user.profileId;

                        List<ProfileConfig> updatedList = null;
                        resolve: {
                            if (!holder.flag && holder.state == settings) {
                                holder.state = null;
                                // The add goes ahead only if the returned userId equals the
                                // requested uid and the profileId is not already among
                                // settings.uids. Otherwise updatedList stays null and the status
                                // becomes CANCELLED.
                                if (addedName.equals(settings.uid) && !settings.uids.contains(uid)) {
                                    // An entry with the same name but another uid, or the same uid but another name, cancels the add
                                    for (ProfileConfig item : existingList) {
                                        if (item.userId.equals(addedName) && !item.profileId.equals(uid)) {
                                            break resolve;
                                        }
                                    }
                                    for (ProfileConfig item : existingList) {
                                        if (item.profileId.equals(uid) && !item.userId.equals(addedName)) {
                                            break resolve;
                                        }
                                    }

                                    int existingIndex = -1;
                                    int position = 0;
                                    // The first entry with the same profileId is replaced in
                                    // place, keeping its position; otherwise the user is appended.
                                    // For example, with [A:p1, B:p2] and a user p2 of the same
                                    // name, index 1 is replaced.
                                    for (ProfileConfig item : existingList) {
                                        if (item.profileId.equals(uid)) {
                                            existingIndex = position;
                                            break;
                                        }
                                        position++;
                                    }

                                    if (existingIndex < 0) {
                                        updatedList = CollectionUtils.plus(existingList, user);
                                    } else {
                                        updatedList = new ArrayList<>(existingList);
                                        updatedList.set(existingIndex, user);
                                    }
                                }
                            }
                        }

                        if (updatedList == null) {
                            filter.setState(QueryStatus.CANCELLED);
                        } else if (filter.saveIds(new ArrayList<>(updatedList))) {
                            filter.setState(QueryStatus.ADDED);
                        }
                    } else if (result.equals(UserLookupEmpty.INSTANCE)) {
                        holder.state = null;
                        filter.setState(QueryStatus.FAILED);
                    } else if (result.equals(InvalidLookupResponse.INSTANCE)) {
                        holder.state = null;
                        filter.setState(QueryStatus.INVALID_RESPONSE);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from reflective calls without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown as it is. The method
        // never returns; its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
