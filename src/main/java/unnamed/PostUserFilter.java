/*
 * Keeps a list of user ids saved in SharedPreferences and runs at most one background lookup for a
 * newly submitted id. The constructor resolves two reflective helpers from the app class loader;
 * without the lookup helper the state starts as UNAVAILABLE. submitId checks the input against the
 * saved list, records a pending lookup in the shared StateHolder, posts a 15 second timeout on the
 * main thread and runs a HookTask on a one-thread executor. cancelQuery undoes those steps, and
 * every state change passes through setState, which notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PostUserFilter {
    public final SharedPreferences prefs;
    public final UserByUidRequestFactory lookup;
    public final WindowHelper profile;

    public final StateHolder store;
    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;
    public boolean destroyed;

    /**
     * The query started by the last accepted submitId; cancelQuery clears it.
     */
    public ActivityResolver pendingQuery;
    public StateListener listener;
    public QueryStatus state;

    public PostUserFilter(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        this.store = new StateHolder();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor =
                Executors.newSingleThreadExecutor(new DaemonThreadFactory(Thread.NORM_PRIORITY));

        UserByUidRequestFactory lookup = null;
        WindowHelper profile = null;
        // A failing finder is logged and leaves its helper null rather than aborting construction.
        try {
            lookup = LookupSymbols.find(context.getClassLoader());
            HookLogger.info("HookPoint[PostUserFilter.Lookup] state=FOUND missing=-");
        } catch (Throwable throwable) {
            HookLogger.info(
                    "HookPoint[PostUserFilter.Lookup] state=ERROR reason=" + throwable.getMessage());
            lookup = null;
        }
        try {
            profile = ProfileSymbols.find(context.getClassLoader());
            HookLogger.info("HookPoint[PostUserFilter.Profile] state=FOUND missing=-");
        } catch (Throwable throwable) {
            HookLogger.info(
                    "HookPoint[PostUserFilter.Profile] state=ERROR reason="
                            + throwable.getMessage());
            profile = null;
        }
        this.lookup = lookup;
        this.profile = profile;

        this.state = this.lookup == null ? QueryStatus.UNAVAILABLE : QueryStatus.IDLE;
    }

    public static void invokeCancel(ReflectedAccessors request) {
        try {
            // Passing null as the argument array invokes the method with no arguments. A failure
            // is logged by exception class name only and is not rethrown.
            request.writeMethod.invoke(request.receiver, null);
        } catch (Throwable throwable) {
            HookLogger.warn("[PostUserFilter] cancel failed: " + throwable.getClass().getSimpleName());
        }
    }

    public final void submitId(String raw) {
        if (this.destroyed) {
            return;
        }
        UserByUidRequestFactory lookup = this.lookup;
        if (lookup == null) {
            setState(QueryStatus.UNAVAILABLE);
            return;
        }

        List<ProfileConfig> snapshot = loadIds();
        Object verdict;
        // A set flag or an unfinished pending lookup makes the call return silently with no state
        // change, so a second submit cannot start a parallel query.
        if (this.store.flag) {
            verdict = DisabledMarker.INSTANCE;
        } else if (this.store.state != null) {
            verdict = PendingMarker.INSTANCE;
        } else {
            PatternHolder pattern = UserParser.HASH_NUMBER_PATTERN;
            // Digits are extracted from raw and then normalized; a null result means there is no
            // usable id.
            String id = PrefsReader.normalizeId(UserParser.extractDigits(raw));
            if (id == null) {
                verdict = InvalidMarker.INSTANCE;
            } else {
                boolean duplicate = false;
                // The duplicate check compares against the saved list read at the start of this
                // call.
                for (ProfileConfig user : snapshot) {
                    if (user.userId.equals(id)) {
                        duplicate = true;
                        break;
                    }
                }
                if (duplicate) {
                    verdict = DuplicateMarker.INSTANCE;
                } else {
                    PendingLookup pending = new PendingLookup(id);
                    // Storing the pending lookup here blocks further submits until store.state is
                    // cleared, as cancelQuery does.
                    this.store.state = pending;
                    verdict = new LookupRequest(pending);
                }
            }
        }

        if (verdict.equals(InvalidMarker.INSTANCE)) {
            setState(QueryStatus.INVALID_ID);
            return;
        }
        if (verdict.equals(DuplicateMarker.INSTANCE)) {
            setState(QueryStatus.DUPLICATE);
            return;
        }
        if (verdict.equals(DisabledMarker.INSTANCE) || verdict.equals(PendingMarker.INSTANCE)) {
            return;
        }
        if (!(verdict instanceof LookupRequest)) {
            // Reached only for a verdict type not handled above.
            throw new NoWhenBranchMatchedException();
        }

        LookupRequest accepted = (LookupRequest) verdict;
        ActivityResolver query = new ActivityResolver(accepted.settings);
        this.pendingQuery = query;
        setState(QueryStatus.QUERYING);
        // Time the query out after 15 seconds.
        DeferredActionRunnable timeout = new DeferredActionRunnable(this, query, 2);
        this.mainHandler.postDelayed(timeout, 15000L);
        query.timeoutTask = timeout;
        // The timeout is attached to the query before the task is submitted, and the future is
        // attached once submit returns; cancelQuery reads both.
        HookTask task = new HookTask(lookup, accepted, query, this, 5);
        query.future = this.executor.submit(task);
    }

    public final void cancelQuery() {
        // Clearing the pending lookup first lets submitId accept a new id and makes setState
        // report lookups as supported again.
        this.store.state = null;
        ActivityResolver query = this.pendingQuery;
        if (query != null) {
            // The cancelled flag is set before the timeout, request and future are torn down;
            // future.cancel(true) also interrupts a task that is already running.
            query.cancelled.set(true);
            Runnable timeout = query.timeoutTask;
            if (timeout != null) {
                this.mainHandler.removeCallbacks(timeout);
            }
            ReflectedAccessors request =
                    (ReflectedAccessors) query.requestRef.get();
            if (request != null) {
                invokeCancel(request);
            }
            Future<?> future = (Future<?>) query.future;
            if (future != null) {
                future.cancel(true);
            }
        }
        this.pendingQuery = null;
    }

    public final void setState(QueryStatus newState) {
        if (this.destroyed) {
            return;
        }
        this.state = newState;
        StateListener target = this.listener;
        if (target != null) {
            // supported is true only while a lookup helper exists and no lookup is pending.
            boolean supported = this.lookup != null && this.store.state == null;
            target.onStateChanged(
                    new QueryStateEvent(loadIds(), this.state, supported));
        }
    }

    public final boolean saveIds(ArrayList<ProfileConfig> users) {
        try {
            this.prefs
                    .edit()
                    .putString(
                            "filter_post_user_id_list",
                            UserParser.toJson(users))
                    .apply();
            return true;
        } catch (Throwable throwable) {
            HookLogger.warn("[PostUserFilter] save failed: " + throwable.getClass().getSimpleName());
            setState(QueryStatus.SAVE_FAILED);
            return false;
        }
    }

    /**
     * Parses the stored JSON on every call, so callers see the latest saved list but pay for a
     * parse each time.
     */
    public final List<ProfileConfig> loadIds() {
        PatternHolder pattern = UserParser.HASH_NUMBER_PATTERN;
        return UserParser.parseUsers((String) PrefsReader.postUserIdList.read(this.prefs));
    }
}
