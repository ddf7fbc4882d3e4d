package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.tbadk.core.elementsMaven.view.EMTextView;
import com.baidu.tbadk.core.view.HeadPendantClickableView;
import com.baidu.tbadk.widget.image.TbImage;
import com.baidu.tieba.feed.widget.TbStackImageView;
import com.baidu.tieba.recommendfrs.databinding.SidePersonInfoViewBinding;
import com.baidu.tieba.setting.more.MoreActivity;
import com.baidu.tieba.setting.more.MoreView;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The entry in the host app: the sidebar profile hook installs a long-press listener on the
 * profile view when the host builds the binding; a long-press closes the drawer and opens the
 * settings list, whose rows write their keys to the module's preferences at once. The host
 * settings menu hook (targets from the symbol cache) binds the same long press on the menu's
 * container and bridges the host's dark mode switch.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSettingsEntryTest {
    /** SharedPreferences keeps its listeners weakly; the test holds the one it registers. */
    private final PreferenceChangeListener listener = new PreferenceChangeListener();

    @After
    public void tearDown() {
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
    }

    private static List<TextView> texts(View root, List<TextView> out) {
        if (root instanceof TextView) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static View rowLabelled(AlertDialog dialog, String label) {
        for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if (!(text instanceof Switch) && text.getText().toString().startsWith(label)) {
                return text;
            }
        }
        return null;
    }

    /** The action text of a row of the list (the text view beside the row's switch). */
    private static View actionOf(View label) {
        ViewGroup row = (ViewGroup) label.getParent().getParent();
        return row.getChildAt(1);
    }

    @Test
    public void aLongPressOnTheSidebarProfileOpensTheListWhoseGroupDialogWritesItsKeys() throws Exception {
        AdHost host = new AdHost();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsSnapshot settings = host.settings();
        // The feed filter's hook points are in the cache, so its rows can be switched.
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedTemplateKeyMethodKey, "getKey",
                FeedAdKeys.feedTemplatePayloadMethodKey, "getPayload", FeedAdKeys.feedCardDataListFieldKey, "dataList");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, settings);
        assertEquals(InstallStatus.INSTALLED, outcomes.get("HomeSideBarSettingsEntryHook").status);

        // The host builds the sidebar binding; the profile image (argument 7) sits in the drawer.
        DrawerLayout drawer = new DrawerLayout(activity);
        TbImage profile = new TbImage(activity);
        drawer.addView(profile);
        activity.setContentView(drawer);
        Constructor<SidePersonInfoViewBinding> ctor = SidePersonInfoViewBinding.class.getConstructor(RelativeLayout.class, ImageView.class,
                TbStackImageView.class, HeadPendantClickableView.class, EMTextView.class, RelativeLayout.class, TbImage.class, TbImage.class);
        host.framework.call(ctor, null, new RelativeLayout(activity), new ImageView(activity), new TbStackImageView(activity),
                new HeadPendantClickableView(activity), new EMTextView(activity), new RelativeLayout(activity), new TbImage(activity), profile);

        assertTrue(profile.performLongClick());
        assertEquals(3, drawer.closedGravity);
        // The settings open 80 ms after the drawer closes.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        assertNotNull(rowLabelled(list, "屏蔽评论"));
        // The ad-block group is a hidden feature until unlocked.
        assertEquals(null, rowLabelled(list, "屏蔽广告"));

        // The feed filter row's action opens its group dialog; a switch there writes its key at once.
        assertTrue(actionOf(rowLabelled(list, "首页推荐自定义屏蔽")).performClick());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        AlertDialog group = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(group != list && group.isShowing());
        View label = rowLabelled(group, "投票帖");
        Switch row = SettingsDialogUi.findSwitch((View) label.getParent().getParent());
        boolean was = row.isChecked();
        row.setChecked(!was);
        assertEquals(!was, HookConfig.prefs(activity).getBoolean(FeedSettings.filterPostVote.key, was));
    }

    @Test
    public void aLongPressInTheHostSettingsMenuOpensTheListAndTheDarkModeBridgeReadsTheHostSwitch() throws Exception {
        AdHost host = new AdHost();
        DarkModeBridgeState.targets = null;
        BridgeGuard.installing.set(false);
        TabHookHelper.state = null;
        SettingsSnapshot settings = host.settings();
        // Without the settings menu names in the cache the hook has nothing to place.
        assertEquals(InstallStatus.SKIPPED, host.install(HookKind.SYMBOL, host.symbols(), settings).get("SettingsMenuHook").status);

        ConfigStore2 symbols = host.symbols(
                SettingsMenuResolver.settingsClassKey, MoreView.class.getName(),
                SettingsMenuResolver.initMethodKey, "init",
                SettingsMenuResolver.containerFieldKey, "container",
                HomeNativeGlassSymbols.hostDarkModeMoreActivityClassKey, MoreActivity.class.getName(),
                HomeNativeGlassSymbols.hostDarkModeControllerFieldKey, "moreView",
                HomeNativeGlassSymbols.hostDarkModeSwitchGetterMethodKey, "getDarkModeSwitch",
                HomeNativeGlassSymbols.hostDarkModeSwitchStateFieldKey, "state",
                HomeNativeGlassSymbols.hostDarkModeSwitchSetOnMethodKey, "turnOn",
                HomeNativeGlassSymbols.hostDarkModeSwitchSetOffMethodKey, "turnOff",
                HomeNativeGlassSymbols.hostDarkModeSwitchCallbackMethodKey, "onSwitchChanged");
        HookOutcome outcome = host.install(HookKind.SYMBOL, symbols, settings).get("SettingsMenuHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        assertEquals(3, outcome.count);

        // The host opens its settings page: onCreate builds the controller, whose switch is on.
        MoreActivity page = Robolectric.buildActivity(MoreActivity.class).get();
        host.framework.call(MoreActivity.class.getDeclaredMethod("onCreate", android.os.Bundle.class), page, (Object) null);
        assertEquals(Boolean.TRUE, TabHookHelper.state);
        assertSame(page.moreView, DarkModeBridgeState.lastController);

        // The menu's init binds the long press on its container, which opens the settings list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreView menu = new MoreView();
        host.framework.call(MoreView.class.getMethod("init", View.class), menu, new View(activity));
        assertTrue(menu.container.performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(rowLabelled(dialog, "首页推荐自定义屏蔽"));
    }

    @Test
    public void theEnvironmentWarningAScanLeftPendingRunsOnceOnEachResumedActivity() throws Exception {
        AppStart start = new AppStart();
        SharedPreferences prefs = HookConfig.prefs(start.host);
        prefs.edit().clear().putBoolean(EnvironmentCheck.FLAG.key, true).commit();
        BlurFactory.saveSymbols(start.host, new ConfigBuilder().build(), BlurFactory.fingerprint(start.host));
        start.start();

        java.lang.reflect.Method onResume = Activity.class.getDeclaredMethod("onPostResume");
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        start.framework.call(onResume, first);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean(EnvironmentCheck.FLAG.key, true));

        // Each Activity runs the action once: the same one resumed again leaves a new flag alone.
        prefs.edit().putBoolean(EnvironmentCheck.FLAG.key, true).commit();
        start.framework.call(onResume, first);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean(EnvironmentCheck.FLAG.key, false));
        start.framework.call(onResume, Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean(EnvironmentCheck.FLAG.key, true));
    }

    @Test
    public void switchingARowWritesItsKeyAndTheLiveSnapshotFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        HookConfig.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        HookConfig.setCurrent(HookConfig.load(prefs));
        assertFalse(HookConfig.settings.isFeedAdBlockEnabled);

        List items = new ArrayList();
        items.add(new SwitchItem(PrimaryGroupKeys.FIRST, null, 14));
        new DialogRenderer(activity, prefs, new java.util.LinkedHashMap(), 0).convert(items);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View label = rowLabelled(dialog, "首页信息流广告");
        Switch row = SettingsDialogUi.findSwitch((View) label.getParent().getParent());
        row.setChecked(true);

        assertTrue(prefs.getBoolean("block_ad_feed", false));
        assertTrue(HookConfig.settings.isFeedAdBlockEnabled);
        // A tap anywhere on the row flips it back.
        ((View) label.getParent().getParent()).performClick();
        assertFalse(HookConfig.settings.isFeedAdBlockEnabled);
    }

    @Test
    public void aRowWhoseHookPointsAreMissingIsShownUncheckedAndCannotBeSwitched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        prefs.edit().putBoolean("block_ad_feed", true).commit();
        java.util.LinkedHashMap states = new java.util.LinkedHashMap();
        states.put("block_ad_feed", "disabled");
        states.put("block_ad_post_page", "partial");
        List items = new ArrayList();
        items.add(new SwitchItem(PrimaryGroupKeys.FIRST, null, 14));
        items.add(new SwitchItem(PrimaryGroupKeys.SECOND, null, 14));
        new DialogRenderer(activity, prefs, states, 0).convert(items);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View missing = rowLabelled(dialog, "首页信息流广告 (需要扫描或不支持)");
        Switch missingSwitch = SettingsDialogUi.findSwitch((View) missing.getParent().getParent());
        assertFalse(missingSwitch.isChecked());
        assertFalse(missingSwitch.isEnabled());
        assertNotNull(rowLabelled(dialog, "帖子页广告⚠"));
    }
}
