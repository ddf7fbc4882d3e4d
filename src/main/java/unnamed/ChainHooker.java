/*
 * Dispatches intercepted method calls to one of many behaviours chosen by a fixed index, so a
 * single Xposed Hooker class serves every hooked method. Each branch runs the original via
 * chain.proceed() before or after its own logic, changes the arguments given to proceed, or
 * returns its own value without calling the original. Shared state sits in static holders:
 * HookConfig.settings flags gate most branches, CollectionSearchHelper.store links adapters,
 * presenters and hosts to PageLoadState through weak maps, AutoRefreshHook.refreshDeadline times
 * refresh blocking, and ImageHookState.depth counts nested calls per thread. Branch 18 installs
 * further hooks at runtime that reuse this class with index 14.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Holds no per-call state in fields, so one instance can handle every call of the method it is
 * installed on, from any thread.
 */
public final class ChainHooker implements XposedInterface.Hooker {
    /**
     * Picks the branch in intercept; 0 to 28 have their own cases and any other value falls to the
     * default URL-replacing branch.
     */
    public final int hookIndex;

    public ChainHooker(int i) {
        this.hookIndex = i;
    }

    // Each hook index selects a different interception behaviour.
    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        // Every index without a case of its own, such as 29 or a negative value, reaches the
        // default branch.
        switch (hookIndex) {
            case 0: {
                // The original always runs first, so this branch only observes the response and
                // never changes the returned value.
                Object result = chain.proceed();

                // With detailed logging off, the result passes straight through and the arguments
                // are never read.
                if (!HookConfig.settings.isDetailedLoggingEnabled) return result;

                try {
                    List<Object> args = chain.getArgs();
                    // The second argument (index 1) is read as the decoded response; anything that
                    // is not a JSONObject counts as null.
                    Object retObject = CollectionUtils.getOrNull(args, 1);
                    JSONObject retJson = retObject instanceof JSONObject ? (JSONObject) retObject : null;
                    if (retJson == null) {
                        HookLogger.info("[AgreeServerResponseLogHook] decoded agree response: retJson=null");
                    } else {
                        BlurFactory.apply(retJson);
                    }
                } catch (Throwable t) {
                    // A failure while logging is caught here, so the original result is still
                    // returned.
                    CommonUtils.logInfo("[AgreeServerResponseLogHook] log failed: ", t.getMessage());
                }

                return result;
            }
            case 1: {
                if (HookConfig.settings.isAutoLoadMoreEnabled) {
                    // With auto load more on, TRUE is returned and the original method is never
                    // called.
                    return Boolean.TRUE;
                }
                return chain.proceed();
            }
            case 2: {
                if (HookConfig.settings.isAutoLoadMoreEnabled) {
                    // With auto load more on, the original method is never called and 20 is returned.
                    return Integer.valueOf(20);
                }
                return chain.proceed();
            }
            case 3: {
                List<Object> args = chain.getArgs();
                Object firstArg = CollectionUtils.firstOrNull(args);
                Boolean isForce = firstArg instanceof Boolean ? (Boolean) firstArg : null;
                Object secondArg = ChainArgs.arg(chain, 1);
                Boolean isUser = secondArg instanceof Boolean ? (Boolean) secondArg : null;

                // The refresh is recorded only when both of the first two arguments are
                // Boolean.TRUE; a null, a FALSE or a non-Boolean value in either slot passes the
                // call through unchanged.
                if (!ObjectUtils.equal(isForce, Boolean.TRUE) || !ObjectUtils.equal(isUser, Boolean.TRUE)) {
                    return chain.proceed();
                }

                // Recorded before proceed, so the record is already in place while the original
                // method runs.
                AutoRefreshHook.onUserRefresh("pull");
                return chain.proceed();
            }
            case 4: {
                // When auto-refresh blocking is off, the call is never altered.
                if (!HookConfig.settings.isAutoRefreshDisabled) return chain.proceed();
                Object firstArg = ChainArgs.firstArg(chain);
                Boolean isActive = firstArg instanceof Boolean ? (Boolean) firstArg : null;
                // The original still runs when the first argument is not TRUE, or while uptime is
                // at or before the deadline: with a deadline of 5000, an uptime of 4800 proceeds
                // and an uptime of 5200 is skipped.
                if (!ObjectUtils.equal(isActive, Boolean.TRUE) || SystemClock.uptimeMillis() <= AutoRefreshHook.refreshDeadline.get()) {
                    return chain.proceed();
                }
                HookLogger.info("[AutoRefreshHook] skip refreshing animation (auto-refresh blocked)");
                // The original is not called and null is returned in place of its result.
                return null;
            }
            case 5: {
                // Each call is recorded as a tab-triggered refresh before the original method
                // runs.
                AutoRefreshHook.onUserRefresh("tab");
                return chain.proceed();
            }
            case 6: {
                if (!HookConfig.settings.isAutoRefreshDisabled) return chain.proceed();
                Object firstArg = ChainArgs.firstArg(chain);
                String key = firstArg instanceof String ? (String) firstArg : null;
                // Only the "disable_home_cache" key is answered here; any other key, or a
                // non-String argument, reaches the original.
                if (!ObjectUtils.equal(key, "disable_home_cache")) return chain.proceed();
                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.info("[AutoRefreshHook] cache restore: disable_home_cache -> false");
                }
                // FALSE is returned without calling the original, so the caller reads this setting
                // as off.
                return Boolean.FALSE;
            }
            case 7: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                ViewGroup view = thisObj instanceof ViewGroup ? (ViewGroup) thisObj : null;

                // put returns the previous value, so a non-null result means this view was already
                // handled; this keeps one attach listener per view however often the hooked method
                // runs.
                if (view == null || ScrollHelper.attachedViews.put(view, Boolean.TRUE) != null) {
                    return result;
                }
                // The listener covers attach events that happen after this point.
                view.addOnAttachStateChangeListener(new AttachStateListener(0));

                // A view that is already attached gets no new attach event for its current
                // attachment, so the task is posted directly instead.
                if (!view.isAttachedToWindow()) {
                    return result;
                }
                // Posting defers the work to the view's message queue, after the original method
                // and the current frame's work have returned.
                view.post(new GlassHookTask(view, 0));
                return result;
            }
            case 8: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                ViewGroup view = thisObj instanceof ViewGroup ? (ViewGroup) thisObj : null;

                if (view == null) {
                    return result;
                }
                // Unlike branch 7 there is no de-duplication, so every call posts another task
                // with mode 2.
                view.post(new GlassHookTask(view, 2));
                return result;
            }
            case 9: {
                List<Object> args = chain.getArgs();
                Object firstArg = CollectionUtils.firstOrNull(args);
                View target = firstArg instanceof View ? (View) firstArg : null;

                // Outside an active ReentryFlags window, or when the first argument is not a View,
                // the call is not altered.
                if (target == null || !ReentryFlags.isActive()) {
                    return chain.proceed();
                }

                // A marked view has its mark consumed and the original skipped exactly once; the
                // next call for the same view proceeds again.
                if (ReentryFlags.isMarked(target)) {
                    ReentryFlags.clearMark(target);
                    return null;
                }

                Object result = chain.proceed();

                // A mark set during the original call is cleared afterwards, so it cannot suppress
                // a later, unrelated call.
                if (ReentryFlags.isActive() && ReentryFlags.isMarked(target)) {
                    ReentryFlags.clearMark(target);
                }
                return result;
            }
            case 10: {
                Object thisObj = chain.getThisObject();
                if (thisObj == null) return chain.proceed();

                WeakObjectCache store = CollectionSearchHelper.store;
                PageLoadState entry = store.getEntry(thisObj);
                // The hooked object itself is the key; without an active filter the positions in
                // the list are not remapped.
                if (entry == null || !entry.filterActive) return chain.proceed();
                Object firstArg = ChainArgs.arg(chain, 0);
                View target = firstArg instanceof View ? (View) firstArg : null;

                if (target == null) return chain.proceed();

                // The view's tag is expected to hold its position as an Integer; any other tag
                // leaves the call alone.
                Object originalIndexObj = target.getTag();
                final Integer originalIndex = originalIndexObj instanceof Integer ? (Integer) originalIndexObj : null;

                if (originalIndex == null) return chain.proceed();

                int original = originalIndex;
                PageLoadState entry2 = store.getEntry(thisObj);
                // A filtered position is mapped through loadedPages when it lies within bounds:
                // with loadedPages {4, 9, 12}, tag 1 becomes 9, while tag 5 or -1 stays as it is.
                int mapped = (entry2 == null || !entry2.filterActive || original < 0 || original >= entry2.loadedPages.length) ? original : entry2.loadedPages[original];

                // When the mapping changes nothing, the tag is not touched.
                if (mapped == original) return chain.proceed();

                // The tag holds the mapped index only while the original runs; the finally block
                // restores the filtered index even if proceed throws.
                target.setTag(mapped);
                try {
                    return chain.proceed();
                } finally {
                    target.setTag(originalIndex);
                }
            }
            case 11: {
                Object result = chain.proceed();
                Integer originalCountObj = result instanceof Integer ? (Integer) result : null;
                if (originalCountObj == null) return result;
                int originalCount = originalCountObj;

                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                WeakObjectCache store = CollectionSearchHelper.store;
                // getWeakValue resolves the presenter linked to this object, so a presenter that
                // has been collected or was never linked leaves the result alone.
                Object presenter = store.getWeakValue(thisObj);
                if (presenter == null) return result;

                PageLoadState entry = store.getEntry(presenter);
                // The count is forced only while a filter is active, the sync footer is shown and
                // the original count is 0 or less.
                if (entry == null || !entry.filterActive || !entry.syncFooterShown || originalCount > 0) {
                    return result;
                }

                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    HookLogger.info("[CollectionSearchHook][dbg] force getCount=1 for empty filtered result");
                }
                // The empty list reports one row; because index 0 is not below an empty
                // loadedPages length, branches 12, 13 and 22 treat that row as the sync footer.
                return 1;
            }
            case 12: {
                Object result = chain.proceed();
                Boolean originalEnabled = result instanceof Boolean ? (Boolean) result : null;
                if (originalEnabled == null) return result;

                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                WeakObjectCache store = CollectionSearchHelper.store;
                Object presenter = store.getWeakValue(thisObj);
                if (presenter == null) return result;

                PageLoadState entry = store.getEntry(presenter);
                if (entry == null || !entry.filterActive || !entry.syncFooterShown) {
                    return result;
                }

                Object firstArg = ChainArgs.arg(chain, 0);
                Integer index = firstArg instanceof Integer ? (Integer) firstArg : null;
                if (index == null) return result;

                int pos = index;
                // Only rows at or past the filtered size are forced: with loadedPages of length 3,
                // index 3 returns TRUE, while indices 0 to 2 or a negative index keep the original
                // answer.
                if (pos < 0 || pos < entry.loadedPages.length) return result;

                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logWithPrefix("[CollectionSearchHook][dbg] ",
                            CommonUtils.concatStringInt("force isEnabled=true for sync footer index=", pos,
                                    " filteredSize=", entry.loadedPages.length));
                }
                // The original ran above, but its answer is replaced for the footer row.
                return Boolean.TRUE;
            }
            case 13: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                WeakObjectCache store = CollectionSearchHelper.store;
                Object presenter = store.getWeakValue(thisObj);
                if (presenter == null) return result;

                PageLoadState entry = store.getEntry(presenter);
                if (entry == null || !entry.filterActive || !entry.syncFooterShown) {
                    return result;
                }

                Object firstArg = ChainArgs.arg(chain, 0);
                Integer index = firstArg instanceof Integer ? (Integer) firstArg : null;
                if (index == null) return result;

                int pos = index;
                // Rows inside the filtered range, and negative indices, keep the view exactly as
                // the original built it.
                if (pos < entry.loadedPages.length) return result;

                // The view returned by the original is changed in place and then returned.
                View resultView = result instanceof View ? (View) result : null;
                if (resultView == null) return result;

                // Breadth-first search for the first TextView of the footer.
                TextView text = null;
                if (resultView instanceof TextView) {
                    text = (TextView) resultView;
                } else if (resultView instanceof ViewGroup) {
                    // Children are visited level by level, so the shallowest TextView wins over
                    // one nested deeper, and the root itself is checked before this search starts.
                    ArrayDeque<View> queue = new ArrayDeque<>();
                    ViewGroup rootGroup = (ViewGroup) resultView;
                    int childCount = rootGroup.getChildCount();
                    for (int k = 0; k < childCount; k++) {
                        queue.addLast(rootGroup.getChildAt(k));
                    }
                    while (!queue.isEmpty()) {
                        View child = queue.removeFirst();
                        if (child instanceof TextView) {
                            text = (TextView) child;
                            break;
                        }
                        if (child instanceof ViewGroup) {
                            ViewGroup childGroup = (ViewGroup) child;
                            int grandChildCount = childGroup.getChildCount();
                            for (int k = 0; k < grandChildCount; k++) {
                                queue.addLast(childGroup.getChildAt(k));
                            }
                        }
                    }
                }
                if (text != null) {
                    // The label, colour and size are fixed; the original text and style of that
                    // TextView are overwritten on every call.
                    text.setText("重新同步收藏缓存");
                    // The colour is a packed ARGB int, passed as it stands.
                    text.setTextColor(-13664769);
                    // COMPLEX_UNIT_SP scales the 14 with the user's font size setting.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                }

                // Hide every ProgressBar inside the footer.
                if (resultView instanceof ProgressBar) {
                    ((ProgressBar) resultView).setVisibility(8);
                } else if (resultView instanceof ViewGroup) {
                    // A fresh queue is built, because the text search above may have stopped early
                    // and left entries in its own queue.
                    ArrayDeque<View> queue = new ArrayDeque<>();
                    ViewGroup rootGroup = (ViewGroup) resultView;
                    int childCount = rootGroup.getChildCount();
                    for (int k = 0; k < childCount; k++) {
                        queue.addLast(rootGroup.getChildAt(k));
                    }
                    while (!queue.isEmpty()) {
                        View child = queue.removeFirst();
                        // The children of a hidden ProgressBar are not queued, because the continue
                        // skips the ViewGroup step.
                        if (child instanceof ProgressBar) {
                            ((ProgressBar) child).setVisibility(View.GONE);
                            // With the continue, any children of a hidden ProgressBar are not
                            // searched.
                            continue;
                        }
                        if (child instanceof ViewGroup) {
                            ViewGroup childGroup = (ViewGroup) child;
                            int grandChildCount = childGroup.getChildCount();
                            for (int k = 0; k < grandChildCount; k++) {
                                queue.addLast(childGroup.getChildAt(k));
                            }
                        }
                    }
                }

                // Logs the patched footer index beside the filtered size, for example index 3 with
                // filteredSize 3.
                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    CommonUtils.logWithPrefix("[CollectionSearchHook][dbg] ",
                            CommonUtils.concatStringInt("footer getView patched index=", pos,
                                    " filteredSize=", entry.loadedPages.length));
                }
                return result;
            }
            case 14: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                WeakObjectCache weakObjectCache = CollectionSearchHelper.store;
                Object presenter = null;
                // The store's maps are WeakHashMaps, which are not thread-safe, so every branch
                // here that reads or changes them directly locks the store first.
                synchronized (weakObjectCache) {
                    // The flags map holds a WeakReference to the presenter; a cleared reference
                    // gives null, and the method then returns as if nothing were linked.
                    WeakReference reference = (WeakReference) ((WeakHashMap) weakObjectCache.flags).get(thisObj);
                    if (reference != null) {
                        presenter = reference.get();
                    }
                }
                if (presenter == null) {
                    return result;
                }

                // Links the resolved host to this presenter, so later lookups by host find it; its
                // class is registered as well.
                Object host = CollectionSearchHelper.resolveHost(thisObj);
                if (host != null) {
                    CollectionSearchHelper.store.putWeakValue(host, presenter);
                    CollectionSearchHelper.registerPresenterClass(host.getClass());
                }

                PageLoadState entry = CollectionSearchHelper.store.getEntry(presenter);
                // No refresh runs without an active filter or while the first page is still
                // loading.
                if (entry == null || !entry.filterActive || entry.loadingFirst) {
                    return result;
                }

                // Re-applies the stored query to the presenter after the original update has
                // finished.
                CollectionSearchHelper.INSTANCE.refreshEntry(presenter, entry.query, false);
                return result;
            }
            case 15: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                // A non-Activity object is passed on as null.
                CollectionSearchHelper.bindActivity(thisObj instanceof Activity ? (Activity) thisObj : null);
                return result;
            }
            case 16: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                Activity activity = thisObj instanceof Activity ? (Activity) thisObj : null;

                // The activity is bound before the screen is refreshed, so the refresh can see it.
                CollectionSearchHelper.bindActivity(activity);
                CollectionSearchHelper.refreshScreen(activity);
                return result;
            }
            case 17: {
                // The activity is read before proceed and removed only after the original has
                // completed.
                Object thisObj = chain.getThisObject();
                Activity activity = thisObj instanceof Activity ? (Activity) thisObj : null;

                Object result = chain.proceed();
                if (activity == null) {
                    return result;
                }

                // Removal runs only for a real Activity.
                CollectionSearchHelper.activities.remove(activity);
                return result;
            }
            case 18: {
                Object result = chain.proceed();

                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                // When no key is resolved, linking and hook installation are skipped, but the
                // state is still cleared and the screen refreshed below.
                Object presenterKey = CollectionSearchHelper.resolveKey(thisObj);
                if (presenterKey != null) {
                    WeakObjectCache weakObjectCache = CollectionSearchHelper.store;
                    // The key maps to a weak reference to this object, which branch 14 reads back
                    // through the same flags map.
                    synchronized (weakObjectCache) {
                        ((WeakHashMap) weakObjectCache.flags).put(presenterKey, new WeakReference<>(thisObj));
                    }

                    Object host = CollectionSearchHelper.resolveHost(presenterKey);
                    if (host != null) {
                        weakObjectCache.putWeakValue(host, thisObj);
                        CollectionSearchHelper.registerPresenterClass(host.getClass());
                    }

                    Class presenterClass = presenterKey.getClass();
                    // Set.add returns false for a class already seen, so update hooks are
                    // installed at most once per presenter class.
                    if (CollectionSearchHelper.presenterClasses.add(presenterClass)) {
                        MainHook mainHook = HookLogger.module;
                        // With no module instance, nothing is installed, and since the class is
                        // already in the set, later calls do not try again.
                        if (mainHook != null) {
                            Method method = CollectionSearchHelper.findPresenterUpdateMethod(presenterClass);
                            if (method == null) {
                                HookLogger.warn("[CollectionSearchHook] presenter update method NOT FOUND: ".concat(presenterClass.getName()));
                            } else {
                                // setAccessible allows a non-public update method to be hooked and
                                // called.
                                method.setAccessible(true);
                                // The update method is hooked with branch 14, which re-applies the
                                // filter after each update.
                                FeatureInstaller.newHookRecord(mainHook, "CollectionSearchHook", "installPresenterUpdateHooks:method", method).intercept(new ChainHooker(14));
                            }
                        }
                    }
                }

                // The returned state is not used here; only the clearing matters before the screen
                // refresh.
                CollectionSearchHelper.clearStateAndGet(thisObj);
                CollectionSearchHelper.refreshScreen(CollectionSearchHelper.resolveScreen(thisObj));
                return result;
            }
            case 19: {
                Object result = chain.proceed();
                Object thisObj = chain.getThisObject();
                if (thisObj == null) return result;

                // The state is cleared and returned; the log below and the checks that follow read
                // its fields.
                PageLoadState entry = CollectionSearchHelper.clearStateAndGet(thisObj);

                if (HookConfig.settings.isDetailedLoggingEnabled) {
                    StringBuilder builder = new StringBuilder("onResume fullReady=");
                    builder.append(entry.fullReady);
                    builder.append(" fetchingAll=");
                    builder.append(entry.fullLoadPending);
                    builder.append(" requested=");
                    CommonUtils.appendBooleans(builder, entry.syncRequested, " active=", entry.filterActive, " query='");
                    CommonUtils.logInfo("[CollectionSearchHook][dbg] ", CommonUtils.finish(builder, entry.query, "'"));
                }

                // Nothing is restarted once the full list is ready.
                if (entry.fullReady) {
                    return result;
                }

                // With no filter, a blank query, no sync requested and no footer shown, there is
                // nothing to resume.
                if (!entry.filterActive && StringUtils.isBlank(entry.query) && !entry.syncRequested && !entry.syncFooterShown) {
                    return result;
                }

                // A sync that is already pending is not started a second time.
                if (CollectionSearchHelper.isSyncPending(thisObj, entry)) {
                    return result;
                }

                // True when a filter is active or a query is present, for example a query of "abc"
                // with no filter yet active.
                boolean skipLoadingState = entry.filterActive || !StringUtils.isBlank(entry.query);
                // Resumes loading of the full list; the last argument is passed as false.
                CollectionSearchHelper.startLoad(thisObj, entry, skipLoadingState, false);
                return result;
            }
            case 20: {
                Object thisObj = chain.getThisObject();
                // The arguments are read before proceed, so the values checked are the ones the
                // original received.
                Object firstArg = ChainArgs.arg(chain, 0);
                Integer errCode = firstArg instanceof Integer ? (Integer) firstArg : null;
                Object secondArg = ChainArgs.arg(chain, 1);
                Integer errType = secondArg instanceof Integer ? (Integer) secondArg : null;
                Object result = chain.proceed();
                // Beyond a non-null object, the branch continues only for error code 17001 with
                // error type 1 or -1; because && binds tighter than ||, a null type returns right
                // away.
                if (thisObj == null || errCode == null || errCode.intValue() != 17001 || (errType == null || errType.intValue() != 1 && errType.intValue() != -1)) {
                    return result;
                }

                SearchSession session = null;
                String userId = CollectionSearchHelper.resolveUserId(thisObj.getClass().getClassLoader());

                String trim = userId != null ? StringUtils.trim(userId).toString() : null;
                // A null user id gives a null key, a blank one gives "__default__", and any other
                // is trimmed, so " 42 " becomes "42".
                String stateKey = trim != null ? StringUtils.isBlank(trim) ? "__default__" : trim : null;

                PageLoadState pageLoadState = CollectionSearchHelper.getOrCreateState(thisObj, stateKey);

                // The state is locked so that the key check and the request counter update happen
                // as one step.
                synchronized (pageLoadState) {
                    // An invalidated state gets no new session.
                    if (!pageLoadState.invalidated) {
                        String currentKey = null;
                        String trimmed = userId != null ? StringUtils.trim(userId).toString() : null;
                        if (trimmed != null) {
                            currentKey = StringUtils.isBlank(trimmed) ? "__default__" : trimmed;
                        }

                        // A session starts only if the state still belongs to the same key; a
                        // state created under another user's key gets none.
                        if (ObjectUtils.equal(currentKey, pageLoadState.key)) {
                            // Request ids count upward from the current pendingCount, so the first
                            // request on a fresh state gets 1, and each id is recorded in pageSet.
                            int nextRequestId = pageLoadState.pendingCount + 1;
                            pageLoadState.pendingCount = nextRequestId;
                            pageLoadState.pageSet.add(nextRequestId);
                            session = new SearchSession(pageLoadState, PageLoadMode.FIRST_PAGE, nextRequestId, pageLoadState.key, userId);
                        }
                    }
                }

                if (session != null) {
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        CommonUtils.logWithPrefix("[CollectionSearchHook][dbg] ",
                                "syncFirstPageEveryEntry start force=true fetchingAll=" + pageLoadState.fullLoadPending);
                    }

                    // The first-page sync runs on the helper's executor with mode 1, after the
                    // original call has already returned.
                    CollectionSearchHelper.executor.execute(new BackgroundTask(thisObj, session, stateKey, 1));
                }
                return result;
            }
            case 21: {
                Object thisObj = chain.getThisObject();
                // The original runs first; cleanup happens only after it has returned.
                Object result = chain.proceed();
                if (thisObj == null) return result;

                WeakObjectCache weakObjectCache = CollectionSearchHelper.store;
                synchronized (weakObjectCache) {
                    // The object's own state is removed and reset, so any holder of that state
                    // object sees it emptied.
                    PageLoadState state = (PageLoadState) ((WeakHashMap) weakObjectCache.entries).remove(thisObj);
                    if (state != null) {
                        state.reset();
                    }

                    // Entries whose weak target has been collected or is this object are dropped;
                    // Iterator.remove avoids ConcurrentModificationException during the loop.
                    Iterator it = ((WeakHashMap) weakObjectCache.flags).entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object holder = ((WeakReference) entry.getValue()).get();
                        if (holder == null || holder == thisObj) {
                            it.remove();
                        }
                    }

                    // weakValues is purged with the same rule, removing every link that pointed at
                    // this object.
                    Iterator it2 = ((WeakHashMap) weakObjectCache.weakValues).entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry = (Map.Entry) it2.next();
                        Object holder = ((WeakReference) entry.getValue()).get();
                        if (holder == null || holder == thisObj) {
                            it2.remove();
                        }
                    }
                }
                // The screen refresh runs outside the lock.
                CollectionSearchHelper.refreshScreen(CollectionSearchHelper.resolveScreen(thisObj));
                return result;
            }
            case 22: {
                Object presenter = chain.getThisObject();
                // The position is the third argument (index 2); without an Integer there, nothing
                // is changed.
                Object firstArg = ChainArgs.arg(chain, 2);
                Integer position = firstArg instanceof Integer ? (Integer) firstArg : null;
                if (position == null) {
                    return chain.proceed();
                }

                WeakObjectCache store = CollectionSearchHelper.store;
                int viewPos = position;
                boolean isSyncFooterClick = false;
                if (presenter != null) {
                    PageLoadState entry = store.getEntry(presenter);
                    // A click counts as the footer only while a filter is active and the footer is
                    // shown, at a position at or past the filtered size.
                    if (entry != null && entry.filterActive && entry.syncFooterShown && viewPos >= 0) {
                        isSyncFooterClick = viewPos >= entry.loadedPages.length;
                        if (isSyncFooterClick && HookConfig.settings.isDetailedLoggingEnabled) {
                            CommonUtils.logWithPrefix("[CollectionSearchHook][dbg] ",
                                    CommonUtils.concatStringInt("isSyncFooterClick=true index=", viewPos, " filteredSize=",
                                            entry.loadedPages.length));
                        }
                    }
                }
                if (isSyncFooterClick) {
                    if (HookConfig.settings.isDetailedLoggingEnabled) {
                        CommonUtils.logWithPrefix("[CollectionSearchHook][dbg] ",
                                "onItemClick sync footer clicked index=" + viewPos);
                    }
                    // The footer click is handled here and the original is not called, so null is
                    // returned.
                    CollectionSearchHelper.onSyncFooterClicked(presenter);
                    return null;
                }

                if (presenter != null) {
                    PageLoadState entry2 = store.getEntry(presenter);
                    if (entry2 != null && entry2.filterActive) {
                        PageLoadState entry3 = store.getEntry(presenter);
                        // The filtered position maps to the full list position: with loadedPages
                        // {4, 9, 12}, a click at 2 is passed on as 12.
                        int mapped = (entry3 == null || !entry3.filterActive || viewPos < 0 || viewPos >= entry3.loadedPages.length) ? viewPos : entry3.loadedPages[viewPos];
                        if (mapped == viewPos) {
                            return chain.proceed();
                        }

                        // The argument list is copied into a new array and only index 2 is
                        // replaced; the other arguments reach the original unchanged.
                        Object[] args = ((Collection) chain.getArgs()).toArray(new Object[0]);
                        args[2] = mapped;
                        return chain.proceed(args);
                    }
                }
                return chain.proceed();
            }
            case 23: {
                Object result = chain.proceed();
                // The original always runs first; the listener below then replaces whatever it
                // set.
                if (!HookConfig.settings.isCommentAvatarDirectProfileEnabled) {
                    return result;
                }

                Object thisObj = chain.getThisObject();
                View view = thisObj instanceof View ? (View) thisObj : null;
                if (view == null) return result;

                // One shared listener serves every such view and replaces any click listener the
                // original installed.
                view.setOnClickListener(BlurFactory.clickListener);
                return result;
            }
            case 24: {
                // The original is never called and null is always returned.
                return null;
            }
            case 25: {
                Object firstArg = chain.getArgs().get(0);
                String pageId = firstArg instanceof String ? (String) firstArg : null;
                String page;
                // With the toggle on, a null or "2" page id becomes "0"; for example, "1" stays
                // "1".
                if (HookConfig.settings.containsSimpleToggle(DefaultInitializer.PAGE_ZERO) && (pageId == null || pageId.equals("2"))) {
                    page = "0";
                } else {
                    page = pageId;
                }

                // An unchanged id proceeds with the original argument array.
                if (ObjectUtils.equal(page, pageId)) {
                    return chain.proceed();
                }
                // The new array holds only the page id, as the sole argument passed on.
                return chain.proceed(new Object[]{page});
            }
            case 26: {
                // Track the nesting depth of setPrimaryItem calls on this thread.
                ThreadLocal depth = ImageHookState.depth;
                // A missing value counts as 0, so the first call on a thread sets the depth to 1.
                Integer current = (Integer) depth.get();
                depth.set((current != null ? current.intValue() : 0) + 1);
                Object result;
                try {
                    result = chain.proceed();
                } finally {
                    // exit runs in the finally block, so it runs whether or not the original
                    // throws.
                    ImageHookState.exit();
                }
                boolean enabled = HookConfig.settings.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE);
                // compareAndSet lets only the first call in the process log the message.
                if (ImageHookState.primaryLogged.compareAndSet(false, true)) {
                    HookLogger.debug("[DefaultOriginalImageHook] setPrimaryItem callback observed, enabled=" + enabled);
                }
                if (enabled) {
                    // Index 1 holds the position and index 2 the item; only image items not yet
                    // loaded, and only those that are Views, get a delayed task.
                    Object secondArg = chain.getArgs().get(1);
                    Integer position = secondArg instanceof Integer ? (Integer) secondArg : null;
                    if (position != null) {
                        int idx = position;
                        Object item = chain.getArgs().get(2);
                        if (item != null && ImageHookState.isImageItem(item) && !ImageHookState.isLoaded(item)) {
                            View itemView = item instanceof View ? (View) item : null;
                            if (itemView != null) {
                                // The task runs 200 ms later on the item view's queue.
                                itemView.postDelayed(new PrimaryItemRunnable(itemView, idx), 200L);
                            }
                        }
                    }
                }
                return result;
            }
            case 27: {
                Object result = chain.proceed();

                if (!HookConfig.settings.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE)) return result;
                Object view = chain.getThisObject();

                View target = view instanceof View ? (View) view : null;
                if (target == null) return result;

                if (ImageHookState.ctorLogged.compareAndSet(false, true)) {
                    HookLogger.debug("[DefaultOriginalImageHook] UrlDragImageView ctor observed");
                }
                // A depth above 0 means this constructor runs inside branch 26's setPrimaryItem
                // call on the same thread, which schedules its own task, so none is posted here.
                Integer num = (Integer) ImageHookState.depth.get();
                if ((num != null ? num.intValue() : 0) <= 0) {
                    // Mode 3 runs 600 ms later on the view's queue.
                    target.postDelayed(new HomeViewTask(target, 3), 600L);
                }
                return result;
            }
            case 28: {
                Object result = chain.proceed();
                if (!HookConfig.settings.containsSimpleToggle(DefaultInitializer.ORIGINAL_IMAGE)) return result;
                Object view = chain.getThisObject();
                View target = view instanceof View ? (View) view : null;
                if (target == null) return result;
                // Posts mode 2 after 200 ms for every view built while the toggle is on.
                target.postDelayed(new HomeViewTask(target, 2), 200L);
                return result;
            }
            default: {
                Object result = chain.proceed();
                // With the filter off, the original value is returned unchanged.
                if (!HookConfig.settings.isEnterForumWebFilterEnabled) {
                    return result;
                }

                String raw = result instanceof String ? (String) result : null;

                String url = null;
                // A non-blank value is replaced only when rewrite returns a different non-null
                // string.
                if (raw != null && !StringUtils.isBlank(raw)) {
                    String rewritten = UrlRewriter.rewrite(raw);
                    if (rewritten != null && !rewritten.equals(raw)) {
                        url = rewritten;
                    }
                } else {
                    // A null or blank value is replaced by a fixed page address.
                    url = "https://tieba.baidu.com/mo/q/hybrid-main-bawu/forumConcern?nonavigationbar=1&customfullscreen=1&loadingSignal=1";
                }

                // Null here means the rewrite either failed or changed nothing.
                if (url == null) {
                    return result;
                }

                if (HookLogger.verbose.isEnabled()) {
                    HookLogger.info("[EnterForumWebHook] replace source url: " + result + " -> " + url);
                }
                // The replacement string is returned in place of the original's result.
                return url;
            }
        }
    }
}
