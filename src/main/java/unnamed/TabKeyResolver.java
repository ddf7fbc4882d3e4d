/*
 * Holds the preference keys and switches for the home top tabs and bottom tabs, plus helpers that
 * load, save and reconcile the saved top tab state. Every tab key goes through resolve, so blank
 * keys drop out and others are trimmed before any comparison. loadCustomOrder and toJson convert
 * the saved order between a JSON array string and a list of HomeTopTabCatalogEntry. mergeTabs
 * compares that saved order with the live tabs from listTabs to find the entries the host no
 * longer shows. items gathers all twelve switches into one list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings of the home top tabs and the bottom main tabs: the bottom tab switches, the fixed-tab
 * switch, the saved hidden top tab keys and the saved top tab order (catalog entries as JSON).
 */
public abstract class TabKeyResolver {
    /**
     * Preference key of a string set of tab keys, read by loadHiddenKeys.
     */
    public static final String HIDDEN_KEYS = "home_top_tab_hidden_keys";
    /**
     * Preference key of the JSON array string that toJson produces and loadCustomOrder parses.
     */
    public static final String CUSTOM_ORDER = "home_top_tab_custom_order";

    public static final BooleanSetting simplifyHomeTabs = new BooleanSetting("simplify_home_tabs", false, ModuleMode.SWITCH, "simplify_home_tabs", new SwitchPresentation("自定义首页顶部 Tab", "隐藏或固定首页顶部 Tab"));
    public static final BooleanSetting homeTopTabMaterial = new BooleanSetting("home_top_tab_material", true, ModuleMode.SWITCH, "home_top_tab_material");
    public static final BooleanSetting homeTopTabRecommend = new BooleanSetting("home_top_tab_recommend", true, ModuleMode.SWITCH, "home_top_tab_recommend");
    public static final BooleanSetting homeTopTabLive = new BooleanSetting("home_top_tab_live", true, ModuleMode.SWITCH, "home_top_tab_live");
    public static final BooleanSetting homeTopTabFollowed = new BooleanSetting("home_top_tab_followed", true, ModuleMode.SWITCH, "home_top_tab_followed");
    public static final BooleanSetting simplifyBottomTabs = new BooleanSetting("simplify_bottom_tabs", false, ModuleMode.SWITCH, "simplify_bottom_tabs", new SwitchPresentation("自定义底栏 Tab", "隐藏选中的底栏 Tab"));
    public static final BooleanSetting homeTab = new BooleanSetting("bottom_tab_home", true, ModuleMode.SWITCH, "bottom_tab_home", new SwitchPresentation("首页", "底栏显示首页"));
    public static final BooleanSetting replyTab = new BooleanSetting("bottom_tab_enter_forum", true, ModuleMode.SWITCH, "bottom_tab_enter_forum", new SwitchPresentation("进吧", "底栏显示进吧"));
    public static final BooleanSetting shopTab = new BooleanSetting("bottom_tab_retail_store", true, ModuleMode.SWITCH, "bottom_tab_retail_store", new SwitchPresentation("商城", "底栏显示商城"));
    public static final BooleanSetting messageTab = new BooleanSetting("bottom_tab_message", true, ModuleMode.SWITCH, "bottom_tab_message", new SwitchPresentation("消息", "底栏显示消息"));
    public static final BooleanSetting profileTab = new BooleanSetting("bottom_tab_mine", true, ModuleMode.SWITCH, "bottom_tab_mine", new SwitchPresentation("我的", "底栏显示我的"));
    /**
     * Off by default, so the saved order and checked tabs are not applied until the user turns it
     * on.
     */
    public static final BooleanSetting mergeEnabled = new BooleanSetting("home_top_tab_fixed_enabled", false, ModuleMode.SWITCH, "home_top_tab_fixed_enabled", new SwitchPresentation("固定顶部 Tab", "按下方勾选与顺序固定首页顶部 Tab"));
    public static final List items = CollectionUtils.listOf(new BooleanSetting[]{simplifyHomeTabs, homeTopTabMaterial, homeTopTabRecommend, homeTopTabLive,
            homeTopTabFollowed, mergeEnabled, simplifyBottomTabs, homeTab, replyTab, shopTab, messageTab, profileTab});

    /** The normalized key of a tab identifier: trimmed, or null when null or blank. */
    public static String resolve(String name) {
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        // For example, " live " becomes "live", so keys that differ only in outer spaces compare
        // equal everywhere below.
        return name.trim();
    }

    public static String keyFor(String key) {
        return resolve(key);
    }

    /** A bottom tab selection that would remove every tab keeps the home tab. */
    public static BottomTabConfig resolve(BottomTabConfig config) {
        // Only the all-false case is changed: five false switches give a home-only config, while
        // any single true switch returns config unchanged.
        if (!config.home && !config.enterForum && !config.retailStore && !config.message && !config.mine) {
            return new BottomTabConfig(true, false, false, false, false);
        }
        return config;
    }

    /** The host's home top tabs as last seen by the tab hook (empty before the home page loaded). */
    public static ArrayList listTabs(Context context) {
        // A new ArrayList is returned, so adding to or removing from it leaves tabListState.items
        // untouched.
        return new ArrayList(HomeTabState.tabListState.items);
    }

    public static Set loadHiddenKeys(SharedPreferences prefs) {
        Set stored = prefs.getStringSet(HIDDEN_KEYS, null);
        // Copies into a LinkedHashSet because the set from getStringSet must not be modified; a
        // missing key gives the immutable empty set.
        return stored == null ? Collections.emptySet() : new LinkedHashSet(stored);
    }

    /** The saved top tab order; an unreadable value counts as no saved order. */
    public static List loadCustomOrder(SharedPreferences prefs) {
        String json = prefs.getString(CUSTOM_ORDER, null);
        List entries = new ArrayList();
        if (json == null || StringUtils.isBlank(json)) {
            return entries;
        }
        try {
            // One bad element, such as a non-object or a missing "key", aborts the whole load
            // rather than skipping that entry.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // "key" is required, since getString throws; the label defaults to empty and the
                // source to "saved". Type, code and url are null when absent or JSON null; isNull
                // is checked first so a stored null stays null. The array index i is passed as the
                // last argument.
                entries.add(new HomeTopTabCatalogEntry(o.getString("key"), o.optString("label", ""),
                        o.has("type") && !o.isNull("type") ? Integer.valueOf(o.getInt("type")) : null,
                        o.isNull("code") ? null : o.optString("code", null), o.isNull("url") ? null : o.optString("url", null),
                        o.optString("source", "saved"), i));
            }
        } catch (Throwable t) {
            HookLogger.warn("[HomeTabHook] saved tab order unreadable: " + t.getMessage());
            // Returns a fresh empty list, not the partly filled one, so a corrupt value never
            // yields a partial order.
            return new ArrayList();
        }
        return entries;
    }

    public static String toJson(List entries) {
        JSONArray array = new JSONArray();
        try {
            for (Object item : entries) {
                HomeTopTabCatalogEntry entry = (HomeTopTabCatalogEntry) item;
                JSONObject o = new JSONObject();
                o.put("key", entry.key);
                o.put("label", entry.label);
                // Null fields are written as JSON null, which the isNull checks in loadCustomOrder
                // read back as null.
                o.put("type", entry.type == null ? JSONObject.NULL : entry.type);
                o.put("code", entry.code == null ? JSONObject.NULL : entry.code);
                o.put("url", entry.url == null ? JSONObject.NULL : entry.url);
                o.put("source", entry.source);
                array.put(o);
            }
        } catch (Throwable t) {
            // JSONObject.put declares a checked JSONException; it is rethrown unchecked so callers
            // need no throws clause.
            throw new IllegalStateException(t);
        }
        return array.toString();
    }

    public static Set toKeySet(List entries) {
        // LinkedHashSet keeps first-seen order and drops duplicate keys; entries whose key
        // normalizes to null are left out.
        Set keys = new LinkedHashSet();
        for (Object item : entries) {
            String key = keyFor(((HomeTopTabCatalogEntry) item).key);
            if (key != null) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The saved entries the host no longer lists, in saved order. */
    public static List mergeTabs(List tabs, List customOrder) {
        // Example: saved keys [a, b, c] and live tabs [b] return the entries for a and c, in saved
        // order.
        Set live = toKeySet(tabs);
        List extra = new ArrayList();
        for (Object item : customOrder) {
            String key = keyFor(((HomeTopTabCatalogEntry) item).key);
            // Entries with a blank key are never reported, and a saved key that matches a live one
            // after trimming is not reported either.
            if (key != null && !live.contains(key)) {
                extra.add(item);
            }
        }
        return extra;
    }
}
