/*
 * Runs one of several deferred jobs, chosen by kind, with the four Object fields cast to different
 * types in each branch. Kind 0 shows a sign-in report dialog if the context is still alive and the
 * uid still matches. Kind 1 merges a freshly synced first page into the collection search list and
 * cache. Kind 2 retries an original-image call and schedules a follow-up, kind 3 shows a copy
 * dialog or reports the copy as failed, and kind 4 applies a picked background image. Any other
 * kind resolves a user name off the main thread and posts the result to the main handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class HookTask implements Runnable {
    /**
     * Picks the branch in run: 0 to 4 have their own cases, and every other value falls to the
     * user lookup in the default branch.
     */
    public final int kind;

    /**
     * Like payload, label and extra, its runtime type depends on kind; a mismatch fails at the
     * cast in run.
     */
    public final Object target;

    public final Object payload;

    public final Object label;

    public final Object extra;

    public HookTask(final Object target, final Object payload, final Object label, final Object extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
        this.extra = extra;
    }

    /**
     * Always builds a kind 1 task, with the search session as payload, the sync result as extra
     * and the query key as label.
     */
    public HookTask(final Object target, final SearchSession payload, final FirstPageSyncResult extra, final String label) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.label = label;
    }

    /**
     * Same fields as the first constructor, but label is typed String and comes second, so callers
     * must pass arguments in this order.
     */
    public HookTask(final Object target, final String label, final Object payload, final Object extra, final int kind) {
        this.kind = kind;
        this.label = label;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            default: {
                final UserByUidRequestFactory userByUidRequestFactory = (UserByUidRequestFactory) this.target;
                final LookupRequest lookupRequest = (LookupRequest) this.payload;
                final PendingLookup settings = lookupRequest.settings;
                final ActivityResolver pbViewHelper = (ActivityResolver) this.label;
                final AtomicBoolean cancelled = (AtomicBoolean) pbViewHelper.cancelled;
                final PostUserFilter postUserFilter = (PostUserFilter) this.extra;
                UserLookupResult lookupResult;
                try {
                    // The request is stored in requestRef before the cancellation check. If
                    // cancellation has already happened, the request is cancelled through
                    // PostUserFilter.invokeCancel and nothing is posted.
                    final ReflectedAccessors accessors = userByUidRequestFactory.createUserByUidResult((String) settings.uid);
                    ((AtomicReference) pbViewHelper.requestRef).set(accessors);
                    if (cancelled.get()) {
                        PostUserFilter.invokeCancel(accessors);
                        return;
                    }
                    final String uid = (String) settings.uid;
                    // Reads the name reflectively with no arguments. Any non-String result,
                    // including null, becomes a null name passed to UserLookupResult.of along with
                    // the uid.
                    final Object invoke = accessors.readMethod.invoke(accessors.receiver, new Object[0]);
                    String resolvedName;
                    if (invoke instanceof String) {
                        resolvedName = (String) invoke;
                    }
                    else {
                        resolvedName = null;
                    }
                    lookupResult = UserLookupResult.of(uid, resolvedName);
                }
                catch (Throwable t) {
                    if (!cancelled.get()) {
                        final HookLogger logger = HookLogger.INSTANCE;
                        HookLogger.warn("[PostUserFilter] lookup failed: ".concat(t.getClass().getSimpleName()));
                    }
                    lookupResult = UserLookupEmpty.INSTANCE;
                }
                // Cancellation is checked once more, so a lookup cancelled during the reflective
                // call posts nothing. Otherwise the result goes to the main handler as a kind 9
                // BackgroundTask.
                if (!cancelled.get()) {
                    postUserFilter.mainHandler.post(new BackgroundTask(postUserFilter, pbViewHelper, lookupResult, 9));
                    return;
                }
                return;
            }
            case 4: {
                final BackgroundPickerState backgroundPickerState = (BackgroundPickerState) this.target;
                final String imagePath = (String) this.label;
                final Context context = (Context) this.payload;
                final GlassImageAnalysis glassImageAnalysis = (GlassImageAnalysis) this.extra;
                // A result for a picker state that is no longer pending is dropped, and pending is
                // left as it is.
                if (FilePickerController.pending != backgroundPickerState) {
                    return;
                }
                // A null or blank path shows the failure toast instead. In both cases pending is
                // cleared at the end of the branch.
                if (imagePath != null && !StringUtils.isBlank(imagePath)) {
                    final NamedBucket bucket = backgroundPickerState.bucket;
                    bucket.name = imagePath;
                    // The bucket is reset for the new image: count goes to 0, items come from the
                    // analysis palette or an empty list, and boxedValue takes the default tint or
                    // null when there is no analysis.
                    bucket.count = 0;
                    List paletteColors;
                    if (glassImageAnalysis != null) {
                        paletteColors = glassImageAnalysis.paletteColors;
                    }
                    else {
                        paletteColors = null;
                    }
                    if (paletteColors == null) {
                        paletteColors = EmptyList.INSTANCE;
                    }
                    bucket.items = paletteColors;
                    Object defaultTintColor;
                    if (glassImageAnalysis != null) {
                        defaultTintColor = glassImageAnalysis.defaultTintColor;
                    }
                    else {
                        defaultTintColor = null;
                    }
                    bucket.boxedValue = (Integer) defaultTintColor;
                    final TextView textView = (TextView) backgroundPickerState.textViewRef.get();
                    // If the label view is gone, only the label update is skipped; the analysis,
                    // loader and toast steps still run.
                    if (textView != null) {
                        // The label shows only the last path segment. For example, "
                        // /sdcard/bg.png " trims to "/sdcard/bg.png" and yields "bg.png", and an
                        // empty result selects the none-selected text instead of the prefixed
                        // name.
                        final CharSequence trim = StringUtils.trim(imagePath);
                        String trimmedPath;
                        if (trim.length() > 0) {
                            trimmedPath = trim.toString();
                        }
                        else {
                            trimmedPath = null;
                        }
                        String fileName;
                        if (trimmedPath != null) {
                            fileName = new File(trimmedPath).getName();
                        }
                        else {
                            fileName = null;
                        }
                        if (fileName == null) {
                            fileName = "";
                        }
                        String statusText;
                        if (StringUtils.isBlank(fileName)) {
                            statusText = "\u672a\u9009\u62e9";
                        }
                        else {
                            statusText = "\u5df2\u9009\u62e9\uff1a".concat(fileName);
                        }
                        textView.setText(statusText);
                    }
                    if (glassImageAnalysis != null) {
                        // The analysis is applied only when one exists, while the loader is
                        // cancelled on every successful import.
                        backgroundPickerState.applier.apply(glassImageAnalysis);
                    }
                    backgroundPickerState.loader.cancel();
                    Toast.makeText(context, "\u80cc\u666f\u56fe\u7247\u5df2\u5bfc\u5165", 0).show();
                }
                else {
                    Toast.makeText(context, "\u80cc\u666f\u56fe\u7247\u5bfc\u5165\u5931\u8d25", 0).show();
                }
                FilePickerController.pending = null;
                return;
            }
            case 3: {
                final Activity activity = (Activity) this.target;
                final String backgroundPath = (String) this.label;
                final String backgroundName = (String) this.payload;
                final CapturedClipboardWrite write = (CapturedClipboardWrite) this.extra;
                // When the dialog cannot be shown, the captured clipboard write is handed to
                // onCopyFailed.
                if (!CopyHookState.showDialog(activity, backgroundPath, backgroundName)) {
                    CopyHookActions.onCopyFailed(write);
                }
                return;
            }
            case 2: {
                final View view = (View) this.target;
                final String retryReason = (String) this.label;
                final View host = (View) this.payload;
                final Method method = (Method) this.extra;
                final HookConfig config = HookConfig.INSTANCE;
                // Retries only while the original-image toggle is on and the view is not yet
                // handled; otherwise nothing further is posted from here.
                if (HookConfig.settings.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE) && !ImageHookState.isHandled(view)) {
                    final HookLogger logger = HookLogger.INSTANCE;
                    HookLogger.info("[DefaultOriginalImageHook] retry (" + retryReason + ")");
                    ImageHookState.beginRetry();
                    try {
                        // Passing null as the varargs array calls the method with no arguments.
                        method.invoke(view, null);
                    }
                    // 调用失败时忽略，稍后的延迟任务会再次尝试
                    catch (Throwable t) {}
                    // Schedules a kind 5 BackgroundTask with the same view, reason and host 300 ms
                    // later.
                    host.postDelayed(new BackgroundTask(view, retryReason, host, 5), 300L);
                    return;
                }
                return;
            }
            case 1: {
                final Object target = this.target;
                final SearchSession searchSession = (SearchSession) this.payload;
                final FirstPageSyncResult firstPageSyncResult = (FirstPageSyncResult) this.extra;
                final String queryKey = (String) this.label;
                final EmptyList emptyList = EmptyList.INSTANCE;
                final CollectionSearchHelper helper = CollectionSearchHelper.INSTANCE;
                // No state means the session is unknown, so the sync result is ignored.
                final PageLoadState state = CollectionSearchHelper.sessions.findState(target, searchSession);
                if (state == null) {
                    return;
                }
                // onFirstPageLoaded receives the session and a key for the target's class loader;
                // false stops the merge before anything is touched.
                if (!state.onFirstPageLoaded(searchSession, CollectionSearchHelper.classLoaderKey(target.getClass().getClassLoader()))) {
                    return;
                }
                List items;
                if (firstPageSyncResult != null) {
                    items = firstPageSyncResult.items;
                }
                else {
                    items = null;
                }
                // A missing result or missing item list becomes an empty list, so the size and
                // isEmpty checks below are always safe.
                if (items == null) {
                    items = emptyList;
                }
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    final HookLogger logger = HookLogger.INSTANCE;
                    // The raw length is logged as 0 when there is no sync result.
                    CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ", CommonUtils.concatStringInt("syncFirstPageEveryEntry done size=", items.size(), " rawLen=", firstPageSyncResult != null ? firstPageSyncResult.rawPage.length() : 0));
                }
                // Merging requires a sync result, a query key, a non-blank raw page and a state
                // that is still the target's current session.
                if (firstPageSyncResult != null && queryKey != null && !StringUtils.isBlank(firstPageSyncResult.rawPage) && CollectionSearchHelper.isSessionCurrent(target, state)) {
                    final String key = state.key;
                    // Without a cache key the task stops before changing the list or the flags.
                    if (key == null) {
                        return;
                    }
                    // fullReady is read after this call, so the branch below sees the value this
                    // call leaves.
                    state.clearLoadFlags();
                    // Without fullReady the first page replaces the list, and fullReady
                    // becomes true only when that page is empty.
                    if (!state.fullReady) {
                        CollectionSearchHelper.replaceItems(target, items);
                        final boolean empty = items.isEmpty();
                        CollectionSearchHelper.saveCache(key, items, empty);
                        state.fullReady = empty;
                    }
                    else if (items.isEmpty()) {
                        if (HookConfig.settings.isDetailedLoggingEnabled) {
                            final HookLogger logger = HookLogger.INSTANCE;
                            HookLogger.debug("[CollectionSearchHook][dbg] mergeFirstPageIntoCache clear all by empty first page");
                        }
                        CollectionSearchHelper.replaceItems(target, emptyList);
                        CollectionSearchHelper.saveCache(key, emptyList, true);
                        state.fullReady = true;
                    }
                    else {
                        // The cache is used only if it is valid and holds at least as many items
                        // as the first page; otherwise the list currently shown becomes the base.
                        // For example, a valid cache of 50 with a first page of 20 uses the cache,
                        // while a cache of 10 uses the current items.
                        final CachedPage cachedEntry = CollectionSearchHelper.getCachedPage(key);
                        List trustedItems;
                        if (cachedEntry != null) {
                            CachedPage cachedPage;
                            if (cachedEntry.valid) {
                                cachedPage = cachedEntry;
                            }
                            else {
                                cachedPage = null;
                            }
                            if (cachedPage != null) {
                                trustedItems = cachedPage.items;
                            }
                            else {
                                trustedItems = null;
                            }
                        }
                        else {
                            trustedItems = null;
                        }
                        List base;
                        if (trustedItems != null && trustedItems.size() >= items.size()) {
                            base = trustedItems;
                        }
                        else {
                            base = CollectionSearchHelper.currentItems(target);
                        }
                        if (HookConfig.settings.isDetailedLoggingEnabled) {
                            final int firstSize = items.size();
                            final int baseSize = base.size();
                            final int trustedSize = trustedItems != null ? trustedItems.size() : 0;
                            final boolean fullReady = state.fullReady;
                            CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ", CommonUtils.buildInterleaved(firstSize, baseSize, "mergeFirstPageIntoCache first=", " base=", " trustedCache=").append(trustedSize).append(" fullReady=").append(fullReady).toString());
                        }
                        // With nothing to merge into, the first page becomes the whole list.
                        if (base.isEmpty()) {
                            CollectionSearchHelper.replaceItems(target, items);
                            // In this branch fullReady is already true, so the cache is saved
                            // with true.
                            CollectionSearchHelper.saveCache(key, items, state.fullReady);
                            state.fullReady = true;
                        }
                        else {
                            final HashSet<String> firstKeys = new HashSet<String>(items.size());
                            final Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                firstKeys.add(CollectionSearchHelper.itemKey(iterator.next()));
                            }
                            // Collects keys of at most the first 20 base items, the window the
                            // first page is compared against.
                            final HashSet<String> headKeys = new HashSet<String>(20);
                            final Iterator headIterator = CollectionUtils.take(base, 20).iterator();
                            while (headIterator.hasNext()) {
                                headKeys.add(CollectionSearchHelper.itemKey(headIterator.next()));
                            }
                            // 原列表前 20 项中不再出现在首页里的条目
                            final HashSet<String> droppedKeys = new HashSet<String>(headKeys);
                            droppedKeys.removeAll(firstKeys);
                            // Head items missing from the first page are dropped only when the
                            // page is short. For example, with first page [A, B] and base [A, C,
                            // D, ...], C and D are dropped, but a full 20-item page would keep
                            // them after the page; base items past the first 20 are always kept.
                            final boolean firstPageShort = items.size() < 20;
                            // The merged list is the first page followed by the base items whose
                            // keys are not on it, in base order, so each key appears once.
                            final ArrayList merged = new ArrayList<Object>(base.size() + 20);
                            merged.addAll(items);
                            for (final Object next : base) {
                                final String itemKey = CollectionSearchHelper.itemKey(next);
                                if (!firstKeys.contains(itemKey)) {
                                    if (firstPageShort && droppedKeys.contains(itemKey)) {
                                        continue;
                                    }
                                    merged.add(next);
                                }
                            }
                            CollectionSearchHelper.replaceItems(target, merged);
                            // fullReady is already true here, as in the branch above, so the cache
                            // is saved as full.
                            CollectionSearchHelper.saveCache(key, merged, state.fullReady);
                            state.fullReady = true;
                        }
                    }
                    final String rawPage = firstPageSyncResult.rawPage;
                    if (!StringUtils.isBlank(rawPage)) {
                        // The application context is preferred when there is one. The kind 3 task
                        // that stores the raw page is queued on the executor only if some context
                        // is found.
                        Context context = CollectionSearchHelper.findContext(target);
                        if (context != null) {
                            final Context applicationContext = context.getApplicationContext();
                            if (applicationContext != null) {
                                context = applicationContext;
                            }
                        }
                        if (context != null) {
                            CollectionSearchHelper.executor.execute(new BackgroundTask(context, queryKey, rawPage, 3));
                        }
                    }
                    // filterActive takes precedence. The current list is reapplied only when there is
                    // no filter and fullReady is set.
                    if (state.filterActive) {
                        helper.refresh(target, state.query, false);
                        return;
                    }
                    // fullReady is false here only when the not-ready branch loaded a non-empty
                    // page, and in that case the list is not reapplied.
                    if (state.fullReady) {
                        CollectionSearchHelper.applyItems(target, CollectionSearchHelper.currentItems(target));
                        return;
                    }
                    return;
                }
                return;
            }
            case 0: {
                final WeakReference weakReference = (WeakReference) this.target;
                final SignInStatus signInStatus = (SignInStatus) this.payload;
                final String expectedUid = (String) this.label;
                final SignInReport signInReport = (SignInReport) this.extra;
                // The context is held weakly; once it has been collected the report is dropped.
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return;
                }
                final SignInNotifier notifier = SignInNotifier.INSTANCE;
                checkContext: {
                    // A finishing or destroyed activity skips the uid check and suppresses the
                    // dialog.
                    if (context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            context = null;
                            break checkContext;
                        }
                    }
                    // The status uid, taken as null when there is no status, must match the uid
                    // the task was created for; otherwise no dialog is shown.
                    if (!ObjectUtils.areEqual(signInStatus != null ? signInStatus.getUid() : null, expectedUid)) {
                        context = null;
                    }
                }
                if (context != null) {
                    // Shows the report dialog with a kind 4 ActivityCallback bound to the same
                    // context.
                    SignInReportPresenter.showDialog(context, signInReport, new ActivityCallback(context, 4));
                    return;
                }
                return;
            }
        }
    }
}
