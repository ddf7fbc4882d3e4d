/*
 * Keeps per-presenter search state for the collection screen, fetches the user's whole collection
 * page by page on a background thread, filters it by query words and pushes the result into the
 * host list through reflected symbols. setSymbols must run first: each reflective helper reads the
 * volatile symbols into a local once and gives null, an empty list or nothing while it is unset.
 * States live in one registry keyed by presenter and are replaced when the signed-in account
 * changes. Full lists are also kept in memory per account, and raw pages in a JSON file per
 * account.
 */
package unnamed;

import android.app.Activity;

import com.forbidad4tieba.hook.MainHook;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Collection (favorites) search: the presenter states, the full-list sync against the host's
 * mark-get-store request, the local snapshot and the filtered list shown by the presenter.
 * Presenter = key of the store's entries; its model (modelField) is the "key", its adapter the
 * "host" (cases 11 to 14 and 18 of ChainHooker). Also reached as CollectionCache and FavoritesSearch.
 */
public class CollectionSearchHelper {
    /**
     * The non-static refresh entry points are reached through this instance.
     */
    public static final CollectionSearchHelper INSTANCE = new CollectionSearchHelper();

    /** Set by the installer from the symbol cache. */
    public static volatile CollectionSearchSymbols symbols;
    /**
     * Derived from symbols in setSymbols; they are null whenever symbols or its network part is
     * null.
     */
    public static volatile HostClasses hostClasses;
    public static volatile FavoritesTargets targets;

    /** One registry under the names its callers use. */
    public static final WeakObjectCache store = new WeakObjectCache();
    /**
     * All five names hold the same registry object, so synchronizing on any of them takes the same
     * lock.
     */
    public static final WeakObjectCache states = store;
    public static final WeakObjectCache cache = store;
    public static final WeakObjectCache pageStates = store;
    public static final WeakObjectCache sessions = store;

    /**
     * One daemon thread runs the queued full syncs one at a time, in the order they are submitted,
     * and never keeps the VM from exiting.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tbhook-collection");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Activities are held weakly, and iteration must hold this set's own lock, as findActivity
     * does.
     */
    public static final Set<Activity> activities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * ConcurrentHashMap key sets: add returns false for a class already present, which
     * registerPresenterClass uses as a once-per-class guard.
     */
    public static final Set<Class> presenterClasses = ConcurrentHashMap.newKeySet();
    public static final Set<Class> adapterClasses = ConcurrentHashMap.newKeySet();
    /**
     * Splits a query on runs of whitespace, so "a   b" gives two words.
     */
    public static final Pattern spacePattern = Pattern.compile("\\s+");
    /** account key → last list applied (CachedPage). */
    public static final Map<String, CachedPage> cachedPages = new ConcurrentHashMap<>();
    /**
     * One injected button per activity, held by weak key, so a finished activity does not keep its
     * entry alive.
     */
    public static final Map<Activity, View> searchButtons = Collections.synchronizedMap(new WeakHashMap<>());

    protected CollectionSearchHelper() {
    }

    public static void setSymbols(CollectionSearchSymbols value) {
        // A null value clears symbols, hostClasses and targets together.
        symbols = value;
        hostClasses = value != null && value.network != null
                ? new HostClasses(new NetworkFieldRefs(value.network.serverAddressField, value.network.markGetStoreField)) : null;
        targets = value != null ? new FavoritesTargets(value.editModeMethod) : null;
    }

    public static void log(String message) {
        // Output appears only while detailed logging is on in the settings.
        if (HookConfig.settings.isDetailedLoggingEnabled) {
            CommonUtils.logInfoObject("[CollectionSearchHook][dbg] ", message);
        }
    }

    // ---- reflection on the host objects

    public static Object readField(Object owner, Field field) {
        // Reads only when the owner is an instance of the field's declaring class; any failure
        // gives null, so null means both absent and a null value.
        if (owner == null || field == null || !field.getDeclaringClass().isInstance(owner)) return null;
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object callMember(Object owner, Method method) {
        // Calls a no-argument method under the same instance check as readField, and gives null on
        // any failure.
        if (owner == null || method == null || !method.getDeclaringClass().isInstance(owner)) return null;
        try {
            method.setAccessible(true);
            return method.invoke(owner);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Null when the call failed or returned null; otherwise the value's toString.
     */
    public static String findText(Object item, Method method) {
        Object value = callMember(item, method);
        return value != null ? value.toString() : null;
    }

    /** The presenter's model, which parses the pages. */
    public static Object getPageModel(Object presenter) {
        // A local copy, so one call never mixes two symbol sets if setSymbols runs at the same
        // time.
        CollectionSearchSymbols s = symbols;
        return s != null ? readField(presenter, s.modelField) : null;
    }

    public static Object findParser(Object presenter) {
        return getPageModel(presenter);
    }

    public static Object resolveKey(Object presenter) {
        return getPageModel(presenter);
    }

    /** The adapter of the presenter linked to obj (obj itself or the presenter of its model). */
    public static Object resolveHost(Object obj) {
        CollectionSearchSymbols s = symbols;
        if (s == null || obj == null) return null;
        Object presenter = obj;
        // An object that is not itself a presenter is looked up in the registry's flags map, which
        // holds a weak reference to its presenter.
        if (!s.presenterAdapterField.getDeclaringClass().isInstance(obj)) {
            // The lock is needed because the registry's maps are WeakHashMaps, which are not
            // thread-safe.
            synchronized (store) {
                java.lang.ref.WeakReference ref = (java.lang.ref.WeakReference) ((WeakHashMap) store.flags).get(obj);
                presenter = ref != null ? ref.get() : null;
            }
        }
        return readField(presenter, s.presenterAdapterField);
    }

    public static Method findParseMethod(Class modelClass) {
        CollectionSearchSymbols s = symbols;
        if (s == null || s.modelParseMethod == null) return null;
        // The cached parse method is returned only when modelClass is its declaring class or a
        // subclass of it.
        return s.modelParseMethod.getDeclaringClass().isAssignableFrom(modelClass) ? s.modelParseMethod : null;
    }

    public static Method findPresenterUpdateMethod(Class modelClass) {
        CollectionSearchSymbols s = symbols;
        if (s == null || s.modelListGetterMethod == null) return null;
        // Walks from the model class up to, but not including, Object. The first declared method
        // with one List-compatible parameter wins; if several qualify, the pick depends on the
        // order reflection lists them.
        for (Class c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // The model's method that hands a parsed list on (one List parameter).
                if (m.getParameterTypes().length == 1 && List.class.isAssignableFrom(m.getParameterTypes()[0])) return m;
            }
        }
        return null;
    }

    /** Runs the model's parse method on one raw page and returns the items it produced. */
    public static List parsePage(Object model, Method parseMethod, String response) {
        CollectionSearchSymbols s = symbols;
        try {
            // The first parameter type decides the argument: a JSONObject parameter gets the
            // response parsed as JSON, and any other type gets the raw string. A method with no
            // parameters is treated as taking a String.
            Class type = parseMethod.getParameterTypes().length > 0 ? parseMethod.getParameterTypes()[0] : String.class;
            Object arg = type == JSONObject.class ? new JSONObject(response) : response;
            parseMethod.setAccessible(true);
            Object result = parseMethod.invoke(model, arg);
            // A List return value is copied. Otherwise the parse is taken to have filled the
            // model, whose list is read through the getter, then the field.
            if (result instanceof List) return new ArrayList((List) result);
            Object list = s != null ? callMember(model, s.modelListGetterMethod) : null;
            if (list == null && s != null) list = readField(model, s.modelListField);
            return list instanceof List ? new ArrayList((List) list) : new ArrayList();
        } catch (Throwable e) {
            log("parse failed: " + e);
            // The result is never null: a failed parse is logged and gives an empty list.
            return new ArrayList();
        }
    }

    public static List parseItems(Object model, Method parseMethod, String response) {
        return parsePage(model, parseMethod, response);
    }

    /** store_thread entries of a raw page; -1 when missing or unparsable. */
    public static int countStoreThreads(String response) {
        try {
            // A missing "store_thread" array or unparsable JSON gives -1, which tells it apart
            // from a real empty page that gives 0.
            JSONArray threads = new JSONObject(response).optJSONArray("store_thread");
            return threads != null ? threads.length() : -1;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int parseStoreSize(String response) {
        return countStoreThreads(response);
    }

    /** One page (20 rows from offset) of the user's collection through the host's net class. */
    public static String requestPage(CollectionNetworkTargets network, String url, String userId, int offset) {
        if (network == null) return null;
        try {
            // Builds a new host request object for each page, adds user_id, offset and rn=20 as
            // post fields, then posts it.
            Object net = network.netConstructor.newInstance(url);
            network.addPostDataMethod.invoke(net, "user_id", userId);
            network.addPostDataMethod.invoke(net, "offset", String.valueOf(offset));
            network.addPostDataMethod.invoke(net, "rn", "20");
            Object response = network.postNetDataMethod.invoke(net);
            // A null result covers both an empty response and a failed call, which is logged with
            // its offset.
            return response != null ? response.toString() : null;
        } catch (Throwable e) {
            log("request failed offset=" + offset + ": " + e);
            return null;
        }
    }

    public static String fetchPage(NetworkFieldRefs fields, String url, String userId, int offset) {
        CollectionSearchSymbols s = symbols;
        // The network targets come from the installed symbols.
        return requestPage(s != null ? s.network : null, url, userId, offset);
    }

    /** Thread id, else id, else post id; an item with none keys by identity. */
    public static String itemKey(Object item) {
        CollectionSearchSymbols s = symbols;
        if (s != null && s.mark != null) {
            // Tries thread id, then id, then post id, and the first non-blank text wins. An item
            // with only a post id "9" keys as "9"; an item with none keys as "@" plus its identity
            // hash, which is unique only while that object lives.
            for (Method m : new Method[] {s.mark.threadIdMethod, s.mark.idMethod, s.mark.postIdMethod}) {
                String text = findText(item, m);
                if (text != null && !StringUtils.isBlank(text)) return text;
            }
        }
        return "@" + System.identityHashCode(item);
    }

    /** Lower-case title/author/forum/ids of an item, cached per item. */
    public static String itemText(Object item) {
        // FunctionDispatcher kind 21 computes the text and stores it in CollectionCache.cache.
        return (String) new FunctionDispatcher(1, CollectionCache.INSTANCE, CollectionCache.class, "itemText", "itemText(Ljava/lang/Object;)Ljava/lang/String;", 0, 0, 21).convert(item);
    }

    // ---- account and states

    public static String resolveUserId(ClassLoader loader) {
        CollectionSearchSymbols s = symbols;
        // Null when the account symbol is missing, or when the call fails or returns null.
        if (s == null || s.currentAccountMethod == null) return null;
        try {
            s.currentAccountMethod.setAccessible(true);
            // Invoked with a null receiver, so the account method must be static.
            Object value = s.currentAccountMethod.invoke(null);
            return value != null ? value.toString() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The state key of the signed-in account: trimmed id, "__default__" when blank, null when none. */
    public static String loaderKey(ClassLoader loader) {
        String userId = resolveUserId(loader);
        if (userId == null) return null;
        // " 123 " gives "123", and a blank id gives "__default__", so every signed-in account has
        // a non-null key.
        String trimmed = StringUtils.trim(userId).toString();
        return StringUtils.isBlank(trimmed) ? "__default__" : trimmed;
    }

    public static String classLoaderKey(ClassLoader loader) {
        return loaderKey(loader);
    }

    public static String userIdOf(ClassLoader loader) {
        return loaderKey(loader);
    }

    public static String resolveContext(ClassLoader loader) {
        return loaderKey(loader);
    }

    public static PageLoadState getOrCreateState(Object presenter, String key) {
        // The check and the replacement happen under the registry lock, so two threads cannot
        // install different states for one presenter.
        synchronized (store) {
            Map entries = (WeakHashMap) store.entries;
            PageLoadState state = (PageLoadState) entries.get(presenter);
            // A state made for another account key is reset and replaced, so a list loaded for one
            // account is never shown under another.
            if (state == null || !ObjectUtils.areEqual(state.key, key)) {
                if (state != null) state.reset();
                state = new PageLoadState(key);
                state.loaderKey = key;
                entries.put(presenter, state);
            }
            return state;
        }
    }

    /** The presenter's state for the current account (a new one after an account switch). */
    public static PageLoadState clearStateAndGet(Object presenter) {
        // The key is recomputed on each call, so a changed account gives the presenter a fresh
        // state here.
        return getOrCreateState(presenter, loaderKey(presenter.getClass().getClassLoader()));
    }

    public static boolean isSessionCurrent(Object presenter, SearchSession session) {
        // A session counts as current only while the registry still holds a match for it under
        // this presenter.
        return store.getMatching(presenter, session) != null;
    }

    public static boolean isSessionActive(Object presenter, SearchSession session) {
        return isSessionCurrent(presenter, session);
    }

    public static boolean isSessionCurrent(Object presenter, PageLoadState state) {
        // A state is current only while it is the very instance registered for the presenter and
        // has not been invalidated.
        return store.getEntry(presenter) == state && !state.invalidated;
    }

    public static boolean isSyncPending(Object presenter, PageLoadState state) {
        // True while a full load is queued or running, or while the first page is loading.
        return state.fullLoadPending || state.loadingFirst;
    }

    // ---- loading

    /** Full sync of every page (CollectionSearchTask); showToast reports the result (quiet: no loading row). */
    public static void startLoad(Object presenter, PageLoadState state, boolean quiet, boolean showToast) {
        String userId = resolveUserId(presenter.getClass().getClassLoader());
        SearchSession session;
        // The check and the flag are set under the state's lock, so only one full sync per state
        // can be pending.
        synchronized (state) {
            if (state.invalidated || state.fullLoadPending) return;
            state.fullLoadPending = true;
            // Each full sync gets a new request id, so results of an older sync can be told from
            // the latest one.
            state.firstPageRequestId++;
            session = new SearchSession(state, PageLoadMode.FULL_LOAD, state.firstPageRequestId, state.key, userId);
        }
        log("startFetchAllCollections token=" + session.requestId);
        // The task gets the application context, which outlives the activity, and runs later on
        // the single sync thread.
        executor.execute(new CollectionSearchTask(presenter, session, findContext(presenter), state.key, showToast, session.requestId));
    }

    public static void onSyncFooterClicked(Object presenter) {
        PageLoadState state = clearStateAndGet(presenter);
        // The footer click marks the sync as user-requested and starts a sync with no loading row
        // that reports its result by toast.
        state.syncRequested = true;
        startLoad(presenter, state, true, true);
    }

    public static void continueLoading(Object presenter, PageLoadState state, boolean fetchOnMiss, boolean userVisible) {
        // Does nothing when fetchOnMiss is false. Otherwise a load the user can see shows a toast,
        // and an unseen one stays quiet.
        if (fetchOnMiss) startLoad(presenter, state, !userVisible, userVisible);
    }

    public static void onFullyLoaded(Object presenter) {
        PageLoadState state = store.getEntry(presenter);
        if (state == null) return;
        // Marking the list full and re-running an active filter hides the sync footer, because
        // refresh sets it to !fullReady.
        state.fullReady = true;
        state.loadingFirst = false;
        if (state.filterActive) INSTANCE.refresh(presenter, state.query, false);
    }

    // ---- lists

    public static List currentItems(Object presenter) {
        CollectionSearchSymbols s = symbols;
        Object model = getPageModel(presenter);
        // Returns a copy, and an empty list when the model or its list is missing.
        Object list = s != null ? readField(model, s.modelListField) : null;
        return list instanceof List ? new ArrayList((List) list) : new ArrayList();
    }

    /** Puts the full list into the model and shows it (filtered while a query is active). */
    public static void applyItems(Object presenter, List items) {
        CollectionSearchSymbols s = symbols;
        Object model = getPageModel(presenter);
        if (s != null && model != null) {
            try {
                // The model is written first because refresh reads the list back from the model.
                // Reversing the order would filter the old list.
                s.modelListField.setAccessible(true);
                s.modelListField.set(model, new ArrayList(items));
            } catch (Throwable e) {
                log("apply list failed: " + e);
            }
        }
        PageLoadState state = store.getEntry(presenter);
        // While a query is active the new list is shown filtered; otherwise it is shown whole.
        if (state != null && state.filterActive) {
            INSTANCE.refresh(presenter, state.query, false);
        } else {
            showList(presenter, items);
        }
    }

    public static void replaceItems(Object presenter, List items) {
        applyItems(presenter, items);
    }

    public static void showList(Object presenter, List items) {
        CollectionSearchSymbols s = symbols;
        // Nothing is shown when the setter symbol is missing. The host gets its own copy of the
        // list.
        if (s == null || s.presenterListSetterMethod == null || presenter == null) return;
        try {
            s.presenterListSetterMethod.setAccessible(true);
            s.presenterListSetterMethod.invoke(presenter, new ArrayList(items));
        } catch (Throwable e) {
            log("show list failed: " + e);
        }
    }

    public static void cacheItems(String key, List items, boolean trusted) {
        // A null key stores nothing. The flag becomes the page's valid field, and each account
        // keeps only its latest list.
        if (key != null) cachedPages.put(key, new CachedPage(new ArrayList(items), trusted));
    }

    public static void saveCache(String key, List items, boolean trusted) {
        cacheItems(key, items, trusted);
    }

    public static CachedPage getCachedPage(String key) {
        return key != null ? cachedPages.get(key) : null;
    }

    /**
     * Shows the items whose text holds every word of the query; loadedPages maps each shown row
     * to its row in the full list. A blank query shows the full list.
     */
    public void refresh(Object presenter, String query, boolean showToast) {
        PageLoadState state = store.getEntry(presenter);
        // A presenter with no registered state is left untouched.
        if (state == null) return;
        List all = currentItems(presenter);
        String trimmed = query != null ? StringUtils.trim(query).toString() : "";
        // A blank query turns filtering off and shows the full list with no row map.
        if (StringUtils.isBlank(trimmed)) {
            state.filterActive = false;
            state.query = "";
            state.syncFooterShown = false;
            state.loadedPages = new int[0];
            showList(presenter, all);
            return;
        }
        // Matching ignores case: an item matches when its cached text holds every word. Query "Foo
        // bar" over items whose texts are "foo x", "foo bar", "bar foo" shows the last two.
        String[] words = spacePattern.split(trimmed.toLowerCase(Locale.ROOT));
        ArrayList shown = new ArrayList();
        ArrayList<Integer> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            String text = itemText(all.get(i));
            boolean match = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) match = false;
            }
            if (match) {
                shown.add(all.get(i));
                rows.add(i);
            }
        }
        // The row map keeps each shown row's index in the full list; for that example it is [1,
        // 2].
        int[] map = new int[rows.size()];
        for (int i = 0; i < map.length; i++) map[i] = rows.get(i);
        state.query = trimmed;
        state.filterActive = true;
        state.loadedPages = map;
        // The footer row offers a resync while the cached list is not known to be full.
        state.syncFooterShown = !state.fullReady;
        showList(presenter, shown);
        log("applyFilter query='" + trimmed + "' matched=" + shown.size() + " full=" + all.size());
        // The toast shows matched over total, only when asked and an activity is still open.
        Activity activity = findActivity(presenter);
        if (showToast && activity != null) showToast(activity, "匹配 " + shown.size() + "/" + all.size());
    }

    public void refreshEntry(Object presenter, String query, boolean showToast) {
        refresh(presenter, query, showToast);
    }

    public void applyFilter(Object presenter, String query, boolean showToast) {
        refresh(presenter, query, showToast);
    }

    public static void setLoadingFooter(Object presenter, boolean shown) {
        PageLoadState state = store.getEntry(presenter);
        // The footer can show only while the list is not yet known to be full.
        if (state != null) state.syncFooterShown = shown && !state.fullReady;
    }

    public static void clearLoadingFooter(Object presenter) {
        setLoadingFooter(presenter, false);
    }

    // ---- screens

    public static void bindActivity(Activity activity) {
        CollectionSearchSymbols s = symbols;
        // Only activities of the collection activity class are tracked.
        if (activity != null && s != null && s.activityClass != null && s.activityClass.isInstance(activity)) {
            activities.add(activity);
        }
    }

    public static Activity findActivity(Object presenter) {
        // Returns the first tracked activity still running, whichever presenter is passed.
        synchronized (activities) {
            for (Activity activity : activities) {
                if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
            }
        }
        return null;
    }

    public static Activity resolveScreen(Object presenter) {
        return findActivity(presenter);
    }

    public static Context findContext(Object presenter) {
        Activity activity = findActivity(presenter);
        return activity != null ? activity.getApplicationContext() : null;
    }

    public static Object findFavoritesPage(Activity activity) {
        synchronized (store) {
            // Returns the first non-null presenter in the registry, under the registry lock.
            for (Object presenter : ((WeakHashMap) store.entries).keySet()) {
                if (presenter != null) return presenter;
            }
        }
        return null;
    }

    public static SearchState searchState(Object presenter) {
        PageLoadState state = clearStateAndGet(presenter);
        // The query is "" whenever the filter is off.
        return new SearchState(state, state.filterActive ? state.query : "");
    }

    /** Adds the search button to the collection page's navigation bar once. */
    public static void refreshScreen(Activity activity) {
        CollectionSearchSymbols s = symbols;
        // A button still attached returns early; a detached one is replaced by a new button.
        if (activity == null || s == null || activity.isFinishing() || activity.isDestroyed()) return;
        View existing = searchButtons.get(activity);
        if (existing != null && existing.getParent() != null) return;
        // The bar sits in the activity's navigation controller when the cache names one.
        Object navBar = readField(s.activityNavControllerField != null ? readField(activity, s.activityNavControllerField) : activity, s.navBarField);
        if (navBar == null) return;
        // Both the alignment value and the add method must be found, or no button is made.
        Object align = DrawableCache.resolveHost(navBar.getClass().getClassLoader());
        Method add = DrawableCache.findMethod(navBar.getClass());
        if (align == null || add == null) return;
        FrameLayout button = DrawableCache.createButton(activity, DrawableCache.resolveContainer(activity, navBar),
                "tb_collection_search", new DescriptorFormatter(17));
        try {
            // The add method takes the alignment, the view and a null third argument. The button
            // is recorded only after the add succeeds.
            add.invoke(navBar, align, button, null);
            searchButtons.put(activity, button);
            button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The entry is dropped only when the activity is ending and the map still
                    // holds this button.
                    if ((activity.isFinishing() || activity.isDestroyed()) && searchButtons.get(activity) == v) {
                        searchButtons.remove(activity);
                    }
                }
            });
            // Clicks go to LayoutCallable kind 0 with the button and its bar.
            DrawableCache.setClickListener(button, new LayoutCallable(button, navBar, 0));
        } catch (Throwable e) {
            HookLogger.warn("[CollectionSearchHook] add search button failed: " + e);
        }
    }

    /** Places the button just before the navigation bar's title, as the history search does. */
    public static void attachSearch(FrameLayout button, Object navBar) {
        HistorySearchHook.repositionSearchButton(button, navBar);
    }

    /** Hooks the adapter's getCount/isEnabled/getView once per class (ChainHooker 11 to 13). */
    public static void registerPresenterClass(Class adapterClass) {
        MainHook module = HookLogger.module;
        // A null module returns before the class is recorded, so a later call can still install
        // the hooks.
        if (module == null || !adapterClasses.add(adapterClass)) return;
        String[] names = {"getCount", "isEnabled", "getView"};
        int[] kinds = {11, 12, 13};
        for (int i = 0; i < names.length; i++) {
            for (Class c = adapterClass; c != null && c != Object.class; c = c.getSuperclass()) {
                Method found = null;
                for (Method m : c.getDeclaredMethods()) {
                    // The expected parameter counts are i plus one more for getView: getCount 0,
                    // isEnabled 1, getView 3. Within one class the last matching method wins.
                    if (m.getName().equals(names[i]) && m.getParameterTypes().length == i + (i == 2 ? 1 : 0)) found = m;
                }
                if (found != null) {
                    // Only the nearest class that declares a match is hooked; then the superclass
                    // walk stops.
                    FeatureInstaller.newHookRecord(module, "CollectionSearchHook", "installAdapterHooks:" + names[i], found).intercept(new ChainHooker(kinds[i]));
                    break;
                }
            }
        }
    }

    public static void showToast(Context context, String text) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An Activity gets the toast posted to its UI thread, since callers include the sync
            // thread. Other contexts show it on the calling thread.
            activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
        } else if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(Context context, String text) {
        showToast(context, text);
    }

    // ---- snapshot on disk: files/tbhook_collection_<account>.json {"pages":[raw...],"complete":b}

    public static File snapshotFile(Context context, String account) {
        // The file name uses the hex hash of the account key, not the key itself.
        return new File(context.getFilesDir(), "tbhook_collection_" + Integer.toHexString(account.hashCode()) + ".json");
    }

    public static AccountSnapshot loadSnapshot(Context context, String account) {
        try {
            File file = snapshotFile(context, account);
            // A missing file or any read or parse error gives null. A missing "complete" reads as
            // false.
            if (!file.isFile()) return null;
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONArray pages = json.optJSONArray("pages");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; pages != null && i < pages.length(); i++) list.add(pages.getString(i));
            return new AccountSnapshot(list, json.optBoolean("complete"));
        } catch (Throwable e) {
            log("loadSnapshot failed: " + e);
            return null;
        }
    }

    public static void saveSnapshot(Context context, String account, List pages, boolean complete) {
        try {
            JSONObject json = new JSONObject();
            // Overwrites the whole file; any failure is only logged.
            json.put("pages", new JSONArray(pages));
            json.put("complete", complete);
            Files.write(snapshotFile(context, account).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            log("saveSnapshot failed: " + e);
        }
    }
}
