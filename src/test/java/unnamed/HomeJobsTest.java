/*
 * Drives each home-screen hook end to end under Robolectric. A test writes switches into the
 * module's preferences and makes them current. Where a hook needs host names, it saves them to the
 * symbol cache and reads them back. HookRegistry then plans the hooks of one HookKind and
 * HookRunner installs them. Finally the host's own method is played through framework.call, and
 * the test asserts on the host view or data object it touched. The fixture clears the static
 * registry, the outcome records and the install-once flags, so each test starts as a fresh
 * process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import android.webkit.WebView;

import com.baidu.tbadk.core.view.MessageRedDotView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.myCollection.history.HistoryItem;
import com.baidu.tieba.myCollection.history.PbHistoryActivity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.tabHost.FragmentTabHost;
import com.baidu.tbadk.core.tabHost.FragmentTabWidget;
import com.baidu.tbadk.mainTab.FragmentDelegate;
import com.baidu.tbadk.widget.CustomViewPager;
import com.baidu.tbadk.mainTab.FragmentTabStructure;
import com.baidu.tbadk.mainTab.MaintabAddResponedData;
import com.baidu.tieba.enterForum.home.EnterForumTabFragment;
import com.baidu.tieba.homepage.framework.RecommendFrsControlFragment;
import com.baidu.tieba.homepage.framework.indicator.HomeTabItem;
import com.baidu.tieba.homepage.framework.indicator.ScrollFragmentTabHost;
import com.baidu.tieba.homepage.framework.indicator.SlidingIndexTabView;
import com.baidu.tieba.homepage.personalize.PersonalizeHeaderViewController;
import com.baidu.tieba.homepage.personalize.PersonalizePageView;
import com.forbidad4tieba.hook.MainHook;
import com.google.android.material.appbar.AppBarLayout;

import io.github.libxposed.api.LocalFramework;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * Each home job as the module runs it: settings in the module's preferences, symbols in its cache,
 * the plan built by HookRegistry and installed by HookRunner on the framework stand-in, then the
 * host's own call played through the framework.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Every host call in these tests goes through framework.call rather than a direct Java call,
     * so the hooks installed on this framework run around it. MainHook is built on the same
     * instance in start.
     */
    private LocalFramework framework;
    private Application app;

    /**
     * MainHook is built on the framework and the host package before HookConfig gets its context
     * and preferences. Clearing hookRegistry.entries and HookRunner.results stops install from
     * finding hooks or outcome records left by an earlier test.
     */
    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        framework = new LocalFramework(new ApplicationInfo());
        new MainHook(framework, () -> "com.baidu.tieba");
        HookConfig.context = app;
        HookConfig.prefs = HookConfig.prefs(app);
        FeatureInstaller.hookRegistry.entries.clear();
        HookRunner.results.clear();
        // install-once claims of earlier tests in this sandbox
        HomeBottomTabState.installed = false;
        HomeTopTabState.installed = false;
    }

    /**
     * Takes alternating key and value arguments. A Boolean goes in with putBoolean and anything
     * else is cast to String, so another value type throws ClassCastException, and an odd count
     * runs past the array end. The editor is cleared first, so any key not passed falls back to
     * its default. After the commit the loaded config is made current, which lets a test flip a
     * switch after install and see the hooks change behaviour on the very next call.
     */
    private void settings(Object... keysAndValues) {
        SharedPreferences.Editor editor = HookConfig.prefs.edit().clear();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] instanceof Boolean) {
                editor.putBoolean((String) keysAndValues[i], (Boolean) keysAndValues[i + 1]);
            } else {
                editor.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
            }
        }
        editor.commit();
        HookConfig.setCurrent(HookConfig.load(HookConfig.prefs));
    }

    /**
     * Alternating SymbolKey and value pairs are built, saved under the app's fingerprint and
     * loaded back through the test class loader. The returned store has therefore been through the
     * same save and load path the module uses. With no arguments it yields an empty store, which
     * the skip tests rely on.
     */
    private ConfigStore2 symbols(Object... keysAndValues) throws Exception {
        ConfigBuilder builder = new ConfigBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.setValue((SymbolKey) keysAndValues[i], keysAndValues[i + 1]);
        }
        BlurFactory.saveSymbols(app, builder.build(), BlurFactory.fingerprint(app));
        return BlurFactory.loadSymbols(app, getClass().getClassLoader()).symbols;
    }

    /**
     * Plans the hooks of the given kind for the host package with the current settings and
     * installs them. It then returns the outcome of the first record whose hookName matches. A
     * null result means the planner never placed the hook, which is different from a SKIPPED or
     * PARTIAL outcome.
     */
    private HookOutcome install(HookKind kind, ConfigStore2 symbols, String hookName) {
        HookRunner.runHooks(HookRegistry.runHooks(kind, "com.baidu.tieba", symbols, HookConfig.settings), getClass().getClassLoader());
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            if (record.hookName.equals(hookName)) {
                return record.outcome;
            }
        }
        return null;
    }

    @Test
    public void redDotBlockHidesTheHomeTabDotAndPlainMessageDotsWhileItsSwitchIsOn() throws Exception {
        settings("hide_home_tab_red_dot", true);
        HookOutcome outcome = install(HookKind.POST_ATTACH, new ConfigBuilder().build(), "HomeTabRedDotBlockHook");
        // SkinManager and the message navigation are not in the host: PARTIAL.
        assertEquals(InstallStatus.PARTIAL, outcome.status);
        assertTrue(outcome.message.contains("SkinManager"));
        assertFalse(outcome.message.contains("MessageRedDotView"));
        // With the switch on, the hooked setRedDotVisible(true) leaves the tab's redDotVisible
        // false.
        SlidingIndexTabView tab = new SlidingIndexTabView(app);
        Method setVisible = SlidingIndexTabView.class.getMethod("setRedDotVisible", boolean.class);
        framework.call(setVisible, tab, true);
        assertFalse(tab.redDotVisible);
        // The message badge: a plain dot is not drawn, a number is.
        MessageRedDotView badge = new MessageRedDotView(app);
        Method onDraw = MessageRedDotView.class.getDeclaredMethod("onDraw", Canvas.class);
        framework.call(onDraw, badge, new Canvas());
        // The draws counter only grows when onDraw reaches the view. A badge with no number stays
        // at 0, and once redNum holds "3" one draw goes through.
        assertEquals(0, badge.draws);
        badge.redNum = "3";
        framework.call(onDraw, badge, new Canvas());
        assertEquals(1, badge.draws);
        // Only the preference changes here, and the hooks stay installed. Because they read the
        // current config on each call, the tab dot shows again and even a plain dot is drawn,
        // taking draws to 2.
        settings("hide_home_tab_red_dot", false);
        framework.call(setVisible, tab, true);
        assertTrue(tab.redDotVisible);
        badge.redNum = null;
        framework.call(onDraw, badge, new Canvas());
        assertEquals(2, badge.draws);
    }

    @Test
    public void redDotBlockIsNotInstalledWithItsSwitchOff() {
        settings("hide_home_tab_red_dot", false);
        // Null rather than a SKIPPED outcome: with the switch off the planner leaves this hook out
        // of the plan.
        assertNull(install(HookKind.POST_ATTACH, new ConfigBuilder().build(), "HomeTabRedDotBlockHook"));
    }

    @Test
    public void bottomTabBarHidesOnScrollDownAndReturnsOnScrollUp() throws Exception {
        settings("auto_hide_home_tabs", true);
        assertEquals(InstallStatus.INSTALLED, install(HookKind.POST_ATTACH, new ConfigBuilder().build(), "HomeBottomTabAutoHideHook").status);
        FrameLayout root = new FrameLayout(app);
        FragmentTabHost host = new FragmentTabHost(app);
        FragmentTabWidget bar = new FragmentTabWidget(app);
        host.addView(bar);
        root.addView(host);
        NestedScrollView list = new NestedScrollView(app);
        root.addView(list);
        // The host's onLayout is played first so the hook can pick up the laid-out tab host and
        // its FragmentTabWidget before any scrolling.
        framework.call(FragmentTabHost.class.getDeclaredMethod("onLayout", boolean.class, int.class, int.class, int.class, int.class), host, true, 0, 0, 100, 50);
        Method scrolled = NestedScrollView.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        // The arguments are (left, top, oldLeft, oldTop). Moving from 0 to 10 is a 10 px move
        // down, too small to hide the bar. From 10 to 210 is 200 px down and hides it. From 210
        // back to 10 is 200 px up and shows it again.
        framework.call(scrolled, list, 0, 10, 0, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        framework.call(scrolled, list, 0, 210, 0, 10);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        framework.call(scrolled, list, 0, 10, 0, 210);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void aNewTopTabStripCollapsesWithTheFeedAndComesBackWhenThePagerChangesPage() throws Exception {
        settings("auto_hide_home_tabs", true);
        assertEquals(InstallStatus.INSTALLED, install(HookKind.POST_ATTACH, new ConfigBuilder().build(), "HomeTopTabAutoHideHook").status);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        ScrollFragmentTabHost strip = new ScrollFragmentTabHost(activity);
        appBar.addView(strip, new AppBarLayout.LayoutParams(-1, 40));
        CustomViewPager pager = new CustomViewPager(activity);
        coordinator.addView(appBar);
        coordinator.addView(pager);
        activity.setContentView(coordinator);
        // The constructor is played through the framework so the hook runs after the host built
        // the strip. Its layout changes are posted, so the main looper is idled before they are
        // checked.
        framework.call(ScrollFragmentTabHost.class.getConstructor(android.content.Context.class), strip, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // 5 is SCROLL_FLAG_SCROLL (1) plus SCROLL_FLAG_ENTER_ALWAYS (4): the strip scrolls away
        // with the feed and returns on any scroll up. The pager gets ScrollingViewBehavior so it
        // is laid out below the app bar.
        assertEquals(5, ((AppBarLayout.LayoutParams) strip.getLayoutParams()).scrollFlags);
        assertTrue(((CoordinatorLayout.LayoutParams) pager.getLayoutParams()).behavior instanceof AppBarLayout.ScrollingViewBehavior);
        // A strip built while the switch is off keeps its flags.
        ScrollFragmentTabHost later = new ScrollFragmentTabHost(activity);
        appBar.addView(later, new AppBarLayout.LayoutParams(-1, 40));
        // The switch is read when the strip is constructed, so a strip built while it is off keeps
        // scroll flags of 0.
        settings("auto_hide_home_tabs", false);
        framework.call(ScrollFragmentTabHost.class.getConstructor(android.content.Context.class), later, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((AppBarLayout.LayoutParams) later.getLayoutParams()).scrollFlags);
        settings("auto_hide_home_tabs", true);

        // The bar starts collapsed. The hooked setCurrentItem still moves the pager to page 1 and
        // expands the bar again.
        appBar.expanded = false;
        framework.call(CustomViewPager.class.getMethod("setCurrentItem", int.class), pager, 1);
        assertEquals(1, pager.current);
        assertTrue(appBar.expanded);
    }

    /**
     * Maps each HomeTabSymbols key to the members of ScrollFragmentTabHost and HomeTabItem. There
     * is no tabListMethodKey, so the parse hook is not placed, and the first rebuild test relies
     * on that.
     */
    private ConfigStore2 homeTabSymbols() throws Exception {
        return symbols(HomeTabSymbols.homeTabClassKey, ScrollFragmentTabHost.class.getName(), HomeTabSymbols.homeTabRebuildMethodKey, "rebuild",
                HomeTabSymbols.homeTabListFieldKey, "tabs", HomeTabSymbols.tabTypeFieldKey, "type", HomeTabSymbols.tabCodeFieldKey, "code",
                HomeTabSymbols.tabNameFieldKey, "name", HomeTabSymbols.tabUrlFieldKey, "url", HomeTabSymbols.mainBooleanFieldKey, "isMain");
    }

    @Test
    public void homeTopTabsSwitchedOffAreLeftOutOfTheRebuild() throws Exception {
        // Fixed mode is on with a saved order, but without the parse hook the switches decide.
        settings("simplify_home_tabs", true, "home_top_tab_live", false, "home_top_tab_fixed_enabled", true, TabKeyResolver.CUSTOM_ORDER,
                TabKeyResolver.toJson(Arrays.asList(new HomeTopTabCatalogEntry("game", "游戏", 3, "game", null, "host", 0))));
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, homeTabSymbols(), "HomeTabHook").status);
        ScrollFragmentTabHost host = new ScrollFragmentTabHost(app);
        // The live tab is the main tab and is switched off by home_top_tab_live being false.
        HomeTabItem live = new HomeTabItem(2, "live", "直播", null);
        live.isMain = true;
        host.tabs.addAll(Arrays.asList(new HomeTabItem(1, "recommend", "推荐", null), live, new HomeTabItem(3, "game", "游戏", null)));
        // The hooked rebuild filters host.tabs by the switches alone. Recommend and game stay in
        // their host order, and live is dropped even though it was the main tab.
        framework.call(ScrollFragmentTabHost.class.getMethod("rebuild"), host);
        assertEquals(Arrays.asList("推荐", "游戏"), host.shown);
        // The main tab was removed, so the first kept tab becomes the main one.
        assertTrue(host.tabs.get(0).isMain);
    }

    @Test
    public void fixedTopTabsFollowTheSavedOrderOnceTheParseHookSawTheHostTabs() throws Exception {
        HomeTopTabCatalogEntry vip = new HomeTopTabCatalogEntry("vip", "会员", 7, "vip", null, "host", 1);
        settings("simplify_home_tabs", true, "home_top_tab_fixed_enabled", true, TabKeyResolver.CUSTOM_ORDER,
                TabKeyResolver.toJson(Arrays.asList(new HomeTopTabCatalogEntry("game", "游戏", 3, "game", null, "host", 0), vip)));
        // Unlike homeTabSymbols, this adds tabListMethodKey, so the parse hook is placed as well.
        ConfigStore2 symbols = symbols(HomeTabSymbols.homeTabClassKey, ScrollFragmentTabHost.class.getName(), HomeTabSymbols.homeTabRebuildMethodKey, "rebuild",
                HomeTabSymbols.homeTabListFieldKey, "tabs", HomeTabSymbols.tabTypeFieldKey, "type", HomeTabSymbols.tabCodeFieldKey, "code",
                HomeTabSymbols.tabNameFieldKey, "name", HomeTabSymbols.tabUrlFieldKey, "url", HomeTabSymbols.mainBooleanFieldKey, "isMain",
                HomeTabSymbols.tabListMethodKey, "parseTabs");
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, symbols, "HomeTabHook").status);
        ScrollFragmentTabHost host = new ScrollFragmentTabHost(app);
        // The hooked parseTabs records the host's two tabs as the catalog that
        // TabKeyResolver.listTabs returns.
        framework.call(ScrollFragmentTabHost.class.getMethod("parseTabs", java.util.List.class), host,
                Arrays.asList(new HomeTabItem(1, "recommend", "推荐", null), new HomeTabItem(3, "game", "游戏", null)));
        // The parsed tabs are the catalog the settings dialog lists.
        assertEquals(2, TabKeyResolver.listTabs(app).size());
        // Recommend is missing from the saved order and is dropped. Game keeps its first place.
        // The vip entry is absent from the host's list, so it is built from its catalog entry with
        // type 7.
        framework.call(ScrollFragmentTabHost.class.getMethod("rebuild"), host);
        // The saved order decides; the saved tab the host no longer lists is built from its entry.
        assertEquals(Arrays.asList("游戏", "会员"), host.shown);
        assertTrue(host.tabs.get(0).isMain);
    }

    @Test
    public void homeTabHookIsSkippedWithoutItsSymbols() throws Exception {
        settings("simplify_home_tabs", true);
        // An empty symbol store leaves the hook out of the plan, so there is no record at all.
        assertNull(install(HookKind.SYMBOL, symbols(), "HomeTabHook"));
    }

    @Test
    public void tabAutoHideMakesTheStatusBarOfTrackedActivitiesTransparent() throws Exception {
        // registered is a static once-only flag. Resetting it makes this test register again, as a
        // fresh process would.
        StatusBarUtils.registered.set(false);
        settings("auto_hide_home_tabs", true);
        assertEquals(InstallStatus.INSTALLED, install(HookKind.POST_ATTACH, new ConfigBuilder().build(), "HomeBottomTabAutoHideHook").status);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // getWindow is played through the framework so the hook sees the activity and its window.
        Window window = (Window) framework.call(android.app.Activity.class.getMethod("getWindow"), activity);
        Method setColor = Window.class.getMethod("setStatusBarColor", int.class);
        // The hooked setStatusBarColor stores the host's colour in windowColors under the window
        // and applies 0, a transparent bar.
        framework.call(setColor, window, 0xFF336699);
        assertEquals(0, window.getStatusBarColor());
        assertEquals(0xFF336699, StatusBarUtils.windowColors.get(window));
        // The system UI flag is set in a posted task. LAYOUT_FULLSCREEN lets the content draw
        // under the transparent status bar.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        // With the switches off the host's colour is kept.
        settings("auto_hide_home_tabs", false);
        framework.call(setColor, window, 0xFF336699);
        assertEquals(0xFF336699, window.getStatusBarColor());
    }

    @Test
    public void switchedOffBottomTabsAreNeitherAddedNorListed() throws Exception {
        // Only the enter-forum switch is off. Type 2 below wraps EnterForumTabFragment and type 1
        // wraps the home fragment.
        settings("simplify_bottom_tabs", true, "bottom_tab_enter_forum", false);
        ConfigStore2 symbols = symbols(MainTabBottomSymbols.dataClassKey, MaintabAddResponedData.class.getName(), MainTabBottomSymbols.addMethodKey, "addFragment",
                MainTabBottomSymbols.getListMethodKey, "getList", MainTabBottomSymbols.getStructureMethodKey, "getFragmentTabStructure",
                MainTabBottomSymbols.structureTypeFieldKey, "type", MainTabBottomSymbols.structureIndexFieldKey, "frag");
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, symbols, "MainTabBottomHook").status);
        MaintabAddResponedData data = new MaintabAddResponedData();
        Method add = MaintabAddResponedData.class.getMethod("addFragment", FragmentDelegate.class);
        FragmentDelegate home = new FragmentDelegate(new FragmentTabStructure(1, new RecommendFrsControlFragment()));
        FragmentDelegate forum = new FragmentDelegate(new FragmentTabStructure(2, new EnterForumTabFragment()));
        // The hooked addFragment lets home through and drops forum, so data.list holds only home.
        framework.call(add, data, home);
        framework.call(add, data, forum);
        assertEquals(Arrays.asList(home), data.list);
        // Forum is put into the list directly, past the add hook. The hooked getList still filters
        // it out, so both calls are covered.
        data.list.add(forum);
        assertEquals(Arrays.asList(home), framework.call(MaintabAddResponedData.class.getMethod("getList"), data));
    }

    @Test
    public void automaticRefreshAnimationIsSkippedUntilTheUserPulls() throws Exception {
        settings("disable_auto_refresh", true);
        // The cache-restore symbol is written as class name, "#", method name. The net request
        // symbol is a list, so several request methods can be named.
        ConfigStore2 symbols = symbols(AutoRefreshHook.keys.triggerKey, "showRefreshing", AutoRefreshHook.keys.netRequestKey, Arrays.asList("loadData"),
                AutoRefreshHook.keys.cacheRestoreKey, SharedPrefHelper.class.getName() + "#getBoolean");
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, symbols, "AutoRefreshHook").status);
        PersonalizePageView page = new PersonalizePageView();
        Method trigger = PersonalizePageView.class.getMethod("showRefreshing", boolean.class);
        // A deadline of 0 means no user request is pending, so the automatic showRefreshing plays
        // no animation.
        AutoRefreshHook.refreshDeadline.set(0L);
        framework.call(trigger, page, true);
        assertEquals(0, page.refreshAnimations);
        // After loadData passes through the net request hook, the next showRefreshing is let
        // through and counted.
        framework.call(PersonalizePageView.class.getMethod("loadData", boolean.class, boolean.class), page, true, true);
        framework.call(trigger, page, true);
        assertEquals(1, page.refreshAnimations);
        SharedPrefHelper prefs = new SharedPrefHelper();
        prefs.values.put("disable_home_cache", true);
        prefs.values.put("other", true);
        Method getBoolean = SharedPrefHelper.class.getMethod("getBoolean", String.class, boolean.class);
        // The hooked getBoolean answers false for disable_home_cache even though the stored value
        // and the default are true. Other keys keep their stored value.
        assertEquals(Boolean.FALSE, framework.call(getBoolean, prefs, "disable_home_cache", true));
        assertEquals(Boolean.TRUE, framework.call(getBoolean, prefs, "other", false));
    }

    @Test
    public void recommendSearchBoxIsHiddenAfterTheHeaderInit() throws Exception {
        settings("hide_recommend_search_box", true);
        ConfigStore2 symbols = symbols(RecommendSearchBoxHideHook.keys.initMethodKey, "init", RecommendSearchBoxHideHook.keys.getterMethodKey, "getSearchBox");
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, symbols, "RecommendSearchBoxHideHook").status);
        PersonalizeHeaderViewController controller = new PersonalizeHeaderViewController(app);
        // The views passed to init are null. The hook looks the search box up through the getter
        // after init and sets it GONE, so it takes no space.
        framework.call(PersonalizeHeaderViewController.class.getMethod("init", View.class, View.class), controller, null, null);
        assertEquals(View.GONE, controller.searchBox.getVisibility());
    }

    @Test
    public void followedTabPageGetsItsNavigationHiddenAndRestoredWhenLeft() throws Exception {
        settings("simplify_home_tabs", true, "home_top_tab_followed", true);
        assertEquals(InstallStatus.INSTALLED, install(HookKind.POST_ATTACH, homeTabSymbols(), "FollowedTabWebHook").status);
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebView web = new WebView(page);
        page.setContentView(web);
        Method loadUrl = WebView.class.getMethod("loadUrl", String.class);
        framework.call(loadUrl, web, "https://tieba.baidu.com/mo/q/hybrid/myFollow#top");
        // The hook evaluates its script after a delay, so the looper is advanced 100 ms before the
        // last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("tbhook_followed_hide_nav_style_v2"));
        // The callback is answered with "true" as the page would after inserting the style.
        // Loading a page outside the followed tab then evaluates a script that removes it.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        framework.call(loadUrl, web, "https://tieba.baidu.com/f?kw=java");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("removeChild"));
    }

    @Test
    public void historyPageGetsASearchButtonThatOpensTheSearchDialog() throws Exception {
        ConfigStore2 symbols = symbols(HistorySearchKeys.activityClassKey, PbHistoryActivity.class.getName(), HistorySearchKeys.adapterFieldKey, "adapter",
                HistorySearchKeys.adapterSetListMethodKey, "setData", HistorySearchKeys.listFieldKey, "historyList",
                HistorySearchKeys.navBarFieldKey, "navigationBar", HistorySearchKeys.itemClassKey, HistoryItem.class.getName(),
                HistorySearchKeys.textGettersKey, Arrays.asList("getThreadName", "getForumName", "getUserName"));
        // No arguments clears every preference, so the history search runs with its defaults.
        settings();
        assertEquals(InstallStatus.INSTALLED, install(HookKind.SYMBOL, symbols, "HistorySearchHook").status);
        PbHistoryActivity activity = Robolectric.buildActivity(PbHistoryActivity.class).create().get();
        activity.historyList.add(new HistoryItem("Java 入门", "java", "alice"));
        activity.historyList.add(new HistoryItem("今天吃什么", "美食", "bob"));
        // The hooked onResume adds a button tagged tb_history_search to the navigation bar and
        // copies historyList into the hook's state, two items here.
        framework.call(PbHistoryActivity.class.getDeclaredMethod("onResume"), activity);
        NavigationBar bar = activity.navigationBar;
        View button = bar.findViewWithTag("tb_history_search");
        assertTrue(button != null);
        assertEquals(2, HistorySearchHook.getOrCreateState(activity).items.size());
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Both tokens of the query must match, ignoring case. Only the first item has both the
        // forum text and the user name, so the adapter gets one row.
        HistorySearchHook.applyFilter(activity, "JAVA alice", false);
        assertEquals(1, activity.adapter.data.size());
    }
}
