package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home top tab state: the resolved targets, the host tabs last seen (the catalog the settings
 * dialog lists) and the filter the rebuild hook applies to the host's tab list.
 */
public final class HomeTabState {
    public static volatile HomeTabHookTargets homeTabTargets;
    public static final TabList tabListState = new TabList();
    /** The list object the parse hook saw last; null until the parse hook runs. */
    public static volatile Object fixedHookRecord;
    /** True once the parse hook has run since the last install. */
    public static volatile boolean fixedHookInstalled;
    public static final AtomicBoolean failureLogged = new AtomicBoolean(false);

    public static final class TabList {
        public volatile List items = Collections.emptyList();
    }

    /**
     * Parse hook (HookInterceptor3 kind 4): records the host tabs the parse produced, from its
     * returned list or else from the host's list field.
     */
    public static Object onParse(XposedInterface.Chain chain) {
        Object result = chain.proceed();
        HomeTabHookTargets targets = homeTabTargets;
        if (targets != null) {
            try {
                List parsed = result instanceof List ? (List) result : null;
                Object host = chain.getThisObject();
                if (parsed == null && host != null && targets.hostClass.isInstance(host)) {
                    parsed = (List) targets.listField.get(host);
                }
                if (parsed != null) {
                    record(parsed, targets.tabItem);
                    fixedHookRecord = parsed;
                    fixedHookInstalled = true;
                }
            } catch (Throwable t) {
                logOnce("parse", t);
            }
        }
        return result;
    }

    /**
     * Rebuild hook (ConstructorHook kind 1): filters the host's tab list before the host builds its
     * tabs from it. Fixed mode is used only when the parse hook is installed.
     */
    public static Object onRebuild(XposedInterface.Chain chain, boolean fixedParseInstalled) {
        HomeTabHookTargets targets = homeTabTargets;
        Object host = chain.getThisObject();
        if (targets != null && host != null) {
            try {
                filter(host, targets, fixedParseInstalled);
            } catch (Throwable t) {
                logOnce("rebuild", t);
            }
        }
        return chain.proceed();
    }

    public static void filter(Object host, HomeTabHookTargets targets, boolean fixedAllowed) throws Exception {
        SettingsSnapshot settings = HookConfig.settings;
        if (!settings.isHomeTopTabsCustomEnabled) {
            return;
        }
        List list = (List) targets.listField.get(host);
        if (list == null || list.isEmpty()) {
            return;
        }
        if (tabListState.items.isEmpty()) {
            record(list, targets.tabItem);
        }
        HomeTopTabSelection selection = new HomeTopTabSelection(settings.isHomeTopTabMaterialEnabled,
                settings.isHomeTopTabRecommendEnabled, settings.isHomeTopTabLiveEnabled, settings.isHomeTopTabFollowedEnabled,
                settings.homeTopTabDisabledKeys, settings.isHomeTopTabFixedEnabled && fixedAllowed, settings.homeTopTabFixedKeys);
        if (!selection.hasAnyEnabled()) {
            return;
        }
        HomeTabItemTargets item = targets.tabItem;
        List kept = selection.fixedEnabled ? fixedList(list, item, selection) : allowedList(list, item, selection);
        // A selection that would leave no tab at all keeps the host's list.
        if (kept.isEmpty() || kept.equals(list)) {
            return;
        }
        ensureMain(kept, item);
        int before = list.size();
        try {
            list.clear();
            list.addAll(kept);
        } catch (UnsupportedOperationException e) {
            targets.listField.set(host, new ArrayList(kept));
        }
        if (HookLogger.verbose.isEnabled()) {
            HookLogger.debug("[HomeTabHook] tabs " + before + " -> " + kept.size());
        }
    }

    public static List allowedList(List list, HomeTabItemTargets item, HomeTopTabSelection selection) throws Exception {
        List kept = new ArrayList();
        for (Object tab : list) {
            if (tab != null && selection.isAllowed(keyOf(tab, item)) && kindAllowed(selection, tab, item)) {
                kept.add(tab);
            }
        }
        return kept;
    }

    /**
     * Fixed mode: the saved order decides; a saved tab the host no longer lists is built from its
     * catalog entry when the item class has a no-argument constructor.
     */
    public static List fixedList(List list, HomeTabItemTargets item, HomeTopTabSelection selection) throws Exception {
        List saved = HookConfig.prefs == null ? Collections.emptyList() : TabKeyResolver.loadCustomOrder(HookConfig.prefs);
        List kept = new ArrayList();
        for (Object entryItem : saved) {
            HomeTopTabCatalogEntry entry = (HomeTopTabCatalogEntry) entryItem;
            String key = TabKeyResolver.keyFor(entry.key);
            if (key == null || !selection.fixedKeys.contains(key)) {
                continue;
            }
            Object match = null;
            for (Object tab : list) {
                if (tab != null && key.equals(TabKeyResolver.keyFor(keyOf(tab, item)))) {
                    match = tab;
                    break;
                }
            }
            if (match == null && item.constructor != null) {
                match = createItem(entry, item);
            }
            if (match != null && !kept.contains(match)) {
                kept.add(match);
            }
        }
        if (saved.isEmpty()) {
            for (Object tab : list) {
                if (tab != null && selection.isAllowed(keyOf(tab, item))) {
                    kept.add(tab);
                }
            }
        }
        return kept;
    }

    public static Object createItem(HomeTopTabCatalogEntry entry, HomeTabItemTargets item) throws Exception {
        Object tab = item.constructor.newInstance();
        item.typeField.setInt(tab, entry.type == null ? 0 : entry.type.intValue());
        item.codeField.set(tab, entry.code);
        item.nameField.set(tab, entry.label);
        item.urlField.set(tab, entry.url);
        return tab;
    }

    /** Marks the first kept tab as the main one when none of the kept tabs is. */
    public static void ensureMain(List kept, HomeTabItemTargets item) throws Exception {
        if (item.mainSetter == null && item.mainBooleanField == null && item.mainIntField == null) {
            return;
        }
        if (item.mainBooleanField != null || item.mainIntField != null) {
            for (Object tab : kept) {
                if (isMain(tab, item)) {
                    return;
                }
            }
        }
        Object first = kept.get(0);
        if (item.mainSetter != null) {
            item.mainSetter.invoke(first, Boolean.TRUE);
        } else if (item.mainBooleanField != null) {
            item.mainBooleanField.setBoolean(first, true);
        } else {
            item.mainIntField.setInt(first, 1);
        }
    }

    public static boolean isMain(Object tab, HomeTabItemTargets item) throws Exception {
        if (item.mainBooleanField != null) {
            return item.mainBooleanField.getBoolean(tab);
        }
        return item.mainIntField != null && item.mainIntField.getInt(tab) != 0;
    }

    /** Records the host tabs as catalog entries, in list order. */
    public static void record(List tabs, HomeTabItemTargets item) throws Exception {
        List entries = new ArrayList();
        int order = 0;
        for (Object tab : tabs) {
            if (tab == null) {
                continue;
            }
            String name = (String) item.nameField.get(tab);
            entries.add(new HomeTopTabCatalogEntry(keyOf(tab, item), name == null ? "" : name, item.typeField.getInt(tab),
                    (String) item.codeField.get(tab), (String) item.urlField.get(tab), "host", order++));
        }
        tabListState.items = Collections.unmodifiableList(entries);
    }

    /**
     * A tab's key: "module:followed" for the followed web page, else its code, else its name.
     */
    public static String keyOf(Object tab, HomeTabItemTargets item) throws Exception {
        String url = (String) item.urlField.get(tab);
        String normalized = FollowedTabWebHook.normalizeUrl(url);
        if (normalized != null && FollowedTabWebHook.isFollowedPage(normalized)) {
            return "module:followed";
        }
        String code = (String) item.codeField.get(tab);
        if (code != null && !StringUtils.isBlank(code)) {
            return code;
        }
        String name = (String) item.nameField.get(tab);
        return name == null ? "" : name;
    }

    /**
     * The per-kind switches: a tab whose key, code or name names recommend, followed, live or
     * material passes only while that switch is on; any other tab passes.
     */
    public static boolean kindAllowed(HomeTopTabSelection selection, Object tab, HomeTabItemTargets item) throws Exception {
        String code = (String) item.codeField.get(tab);
        String name = (String) item.nameField.get(tab);
        String text = (keyOf(tab, item) + " " + (code == null ? "" : code) + " " + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
        if (text.contains("module:followed") || text.contains("follow") || text.contains("concern") || text.contains("关注")) {
            return selection.followedEnabled;
        }
        if (text.contains("recommend") || text.contains("推荐")) {
            return selection.recommendEnabled;
        }
        if (text.contains("live") || text.contains("直播")) {
            return selection.liveEnabled;
        }
        if (text.contains("material") || text.contains("素材")) {
            return selection.materialEnabled;
        }
        return true;
    }

    public static void logOnce(String stage, Throwable t) {
        if (failureLogged.compareAndSet(false, true)) {
            HookLogger.warn("[HomeTabHook] " + stage + " failed: " + t);
        }
    }
}
