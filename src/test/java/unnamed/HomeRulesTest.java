/*
 * Checks the rules the home hooks build on, without installing any hook. It covers which top tabs
 * a HomeTopTabSelection allows, how a saved tab order is stored, read and merged, and which bottom
 * tabs a BottomTabConfig blocks. It also covers the scroll threshold of HomeBottomTabState and how
 * the history search tokenises and matches a query.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.tieba.myCollection.history.HistoryItem;
import com.baidu.tieba.myCollection.history.PbHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the home jobs rest on: which top tabs a selection keeps, the bottom tab settings,
 * the auto-hide thresholds and the history search matching.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void fixedModeKeepsOnlyFixedKeysElseDisabledKeysAreDropped() {
        // Free mode: game is in the disabled set, so it is dropped. Any other name, blank ones
        // included, is allowed.
        HomeTopTabSelection free = new HomeTopTabSelection(true, true, true, true, new LinkedHashSet<>(Arrays.asList("game")), false, Collections.emptySet());
        assertFalse(free.isAllowed("game"));
        assertTrue(free.isAllowed("recommend"));
        // blank names are never dropped outside fixed mode
        assertTrue(free.isAllowed(" "));
        HomeTopTabSelection fixed = new HomeTopTabSelection(true, true, true, true, Collections.emptySet(), true, new LinkedHashSet<>(Arrays.asList("game")));
        // In fixed mode names are trimmed before the lookup, so " game " matches. Null and any
        // name outside the fixed set are refused.
        assertTrue(fixed.isAllowed(" game "));
        assertFalse(fixed.isAllowed("recommend"));
        assertFalse(fixed.isAllowed(null));
        // fixed mode with nothing fixed keeps nothing, so the host's list is left as it is
        assertFalse(new HomeTopTabSelection(true, true, true, true, Collections.emptySet(), true, Collections.emptySet()).hasAnyEnabled());
        // All four switches off, nothing fixed and fixed mode off also leaves nothing enabled.
        assertFalse(new HomeTopTabSelection(false, false, false, false, Collections.emptySet(), false, Collections.emptySet()).hasAnyEnabled());
    }

    @Test
    public void savedTabOrderRoundTripsAndSavedTabsTheHostDroppedAreMerged() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("home_rules", 0);
        HomeTopTabCatalogEntry live = new HomeTopTabCatalogEntry("live", "直播", 2, "live", null, "host", 0);
        // The followed entry has no code but a page URL, and its key carries a module: prefix.
        HomeTopTabCatalogEntry followed = new HomeTopTabCatalogEntry("module:followed", "关注", 5, null, "https://tieba.baidu.com/follow", "host", 1);
        prefs.edit().putString(TabKeyResolver.CUSTOM_ORDER, TabKeyResolver.toJson(Arrays.asList(followed, live))).commit();
        List saved = TabKeyResolver.loadCustomOrder(prefs);
        // toKeySet keeps the saved order, followed before live.
        assertEquals(Arrays.asList("module:followed", "live"), new ArrayList<>(TabKeyResolver.toKeySet(saved)));
        // The host lists only live. The merge yields one entry, the followed one, restored from
        // the saved order with its label.
        List merged = TabKeyResolver.mergeTabs(Arrays.asList(live), saved);
        assertEquals(1, merged.size());
        assertEquals("关注", ((HomeTopTabCatalogEntry) merged.get(0)).label);
        // an unreadable saved order counts as none
        prefs.edit().putString(TabKeyResolver.CUSTOM_ORDER, "{broken").commit();
        assertTrue(TabKeyResolver.loadCustomOrder(prefs).isEmpty());
    }

    @Test
    public void bottomTabsSwitchedAllOffKeepHomeAndUnknownTabsAreNeverRemoved() {
        // resolve with all five switches off still keeps home, blocks mine, and never blocks an
        // unknown tab.
        BottomTabConfig none = TabKeyResolver.resolve(new BottomTabConfig(false, false, false, false, false));
        assertFalse(MainTabBottomRules.isBlocked(MainTab.HOME, none));
        assertTrue(MainTabBottomRules.isBlocked(MainTab.MINE, none));
        assertFalse(MainTabBottomRules.isBlocked(MainTab.OTHER, none));
        // tabOf maps a fragment class name to its MainTab. Null gives OTHER, which is never
        // blocked.
        assertEquals(MainTab.MESSAGE, MainTabBottomRules.tabOf("com.baidu.tieba.immessagecenter.mention.MessageCenterFragment"));
        assertEquals(MainTab.OTHER, MainTabBottomRules.tabOf(null));
    }

    @Test
    public void bottomBarMovesOnlyPastTheThresholdAndADirectionChangeStartsAgain() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View host = new FrameLayout(RuntimeEnvironment.getApplication());
        View list = new View(RuntimeEnvironment.getApplication());
        root.addView(host);
        root.addView(list);
        HookConfig.setCurrent(UiUtils.defaultConfig());
        // The state is registered in the static tabStates and starts with mode 0. Setting mode 1
        // puts it in auto-hide, and that is what lets scroll deltas move the bar.
        TabViewState state = HomeBottomTabState.createTabState(host, host);
        state.mode = 1;
        // Threshold in pixels is THRESHOLD_DP times the density. The step is the ceiling of 60 %
        // of it. At a 30 px threshold, for example, a step is 18 px: one step (18) stays under,
        // two steps (36) pass it.
        float threshold = HomeBottomTabState.THRESHOLD_DP * host.getResources().getDisplayMetrics().density;
        int step = (int) Math.ceil(threshold * 0.6f);
        HomeBottomTabState.onScrollDelta(list, step);
        assertEquals(View.VISIBLE, host.getVisibility());
        // A move of -1 reverses the direction and resets the running total. The next single step
        // therefore still leaves the bar visible.
        HomeBottomTabState.onScrollDelta(list, -1);
        HomeBottomTabState.onScrollDelta(list, step);
        // the turn back reset the count, so two steps down are needed again
        assertEquals(View.VISIBLE, host.getVisibility());
        HomeBottomTabState.onScrollDelta(list, step);
        assertEquals(View.INVISIBLE, host.getVisibility());
        // a state not in auto-hide mode (the setting was off) ignores scrolling
        state.mode = 0;
        HomeBottomTabState.onScrollDelta(list, -10 * step);
        assertEquals(View.INVISIBLE, host.getVisibility());
        // tabStates is static, so the state is removed to keep it from other tests in the same
        // JVM.
        HomeBottomTabState.tabStates.clear();
    }

    @Test
    public void historySearchNeedsEveryTokenAcrossTheItemsFieldsAndABlankQueryShowsAll() throws Exception {
        PbHistoryActivity activity = Robolectric.buildActivity(PbHistoryActivity.class).create().get();
        // The config is resolved straight from storeFor, without the symbol cache save and load
        // that HomeJobsTest goes through.
        HistorySearchHook.config = HistorySearchKeys.resolveTargets(storeFor(), getClass().getClassLoader());
        List<Object> items = Arrays.asList(new HistoryItem("Java  入门", "java", "alice"), new HistoryItem("今天吃什么", "美食", "bob"),
                new HistoryItem("Kotlin", "java", "carol"));
        HistorySearchHook.updateAllItems(activity, items);
        // The query is split on whitespace, a tab included, and matched ignoring case. JAVA
        // matches the forum of items 0 and 2, but the second token only the user name of item 2.
        HistorySearchHook.applyFilter(activity, "  JAVA\tcarol ", false);
        assertEquals(Arrays.asList(items.get(2)), activity.adapter.data);
        // The saved query is trimmed at both ends, while the tab between the tokens is kept.
        assertEquals("JAVA\tcarol", HistorySearchHook.getOrCreateState(activity).query);
        // each token may come from a different field of the same item
        HistorySearchHook.applyFilter(activity, "入门 alice", false);
        assertEquals(Arrays.asList(items.get(0)), activity.adapter.data);
        // a new list while filtering is filtered again
        HistorySearchHook.updateAllItems(activity, Arrays.asList(items.get(1), items.get(0)));
        assertEquals(Arrays.asList(items.get(0)), activity.adapter.data);
        HistorySearchHook.clearFilter(activity);
        // clearFilter shows the latest full list, now two items, not the three first given.
        assertEquals(2, activity.adapter.data.size());
    }

    /**
     * Holds the same history keys and member names as the history test of HomeJobsTest, built
     * directly in memory.
     */
    private static ConfigStore2 storeFor() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setValue(HistorySearchKeys.activityClassKey, PbHistoryActivity.class.getName());
        builder.setValue(HistorySearchKeys.adapterFieldKey, "adapter");
        builder.setValue(HistorySearchKeys.adapterSetListMethodKey, "setData");
        builder.setValue(HistorySearchKeys.listFieldKey, "historyList");
        builder.setValue(HistorySearchKeys.navBarFieldKey, "navigationBar");
        builder.setValue(HistorySearchKeys.itemClassKey, HistoryItem.class.getName());
        builder.setValue(HistorySearchKeys.textGettersKey, Arrays.asList("getThreadName", "getForumName", "getUserName"));
        return builder.build();
    }
}
