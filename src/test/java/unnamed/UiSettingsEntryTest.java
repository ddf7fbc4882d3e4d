package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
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
import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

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
 * settings list, whose rows write their keys to the module's preferences at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSettingsEntryTest {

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

    @Test
    public void aLongPressOnTheSidebarProfileClosesTheDrawerAndOpensTheSettingsList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalFramework framework = new LocalFramework(new ApplicationInfo());
        new MainHook(framework, () -> "com.baidu.tieba");
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear(); // a fresh process: no hook records of other tests
        }
        ClassLoader loader = getClass().getClassLoader();
        PackageHookState state = new PackageHookState("com.baidu.tieba", null);
        for (Object entry : (List) HomeSideBarSettingsEntryHook.definition.initializer.combine(state, UiUtils.defaultConfig())) {
            ((HookInstallEntry) entry).install.convert(loader);
        }

        // The host builds the sidebar binding; the profile image (argument 7) sits in the drawer.
        DrawerLayout drawer = new DrawerLayout(activity);
        TbImage profile = new TbImage(activity);
        drawer.addView(profile);
        activity.setContentView(drawer);
        Constructor<SidePersonInfoViewBinding> ctor = SidePersonInfoViewBinding.class.getConstructor(RelativeLayout.class, ImageView.class,
                TbStackImageView.class, HeadPendantClickableView.class, EMTextView.class, RelativeLayout.class, TbImage.class, TbImage.class);
        framework.call(ctor, null, new RelativeLayout(activity), new ImageView(activity), new TbStackImageView(activity),
                new HeadPendantClickableView(activity), new EMTextView(activity), new RelativeLayout(activity), new TbImage(activity), profile);

        assertTrue(profile.performLongClick());
        assertEquals(3, drawer.closedGravity);
        // The settings open 80 ms after the drawer closes.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(rowLabelled(dialog, "屏蔽评论"));
        assertNotNull(rowLabelled(dialog, "首页推荐自定义屏蔽"));
        // The ad-block group is a hidden feature until unlocked.
        assertEquals(null, rowLabelled(dialog, "屏蔽广告"));
    }

    /** Stands in for the host settings page controller: its init fills the container field. */
    public static final class HostSettingsController {
        public View container;

        public void init(View root) {
            container = new android.widget.FrameLayout(root.getContext());
        }
    }

    @Test
    public void aLongPressInTheHostSettingsMenuOpensTheSettingsList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalFramework framework = new LocalFramework(new ApplicationInfo());
        java.lang.reflect.Method init = HostSettingsController.class.getMethod("init", View.class);
        SettingsMenuSymbols symbols = new SettingsMenuSymbols(init, HostSettingsController.class.getField("container"));
        TaskFunction observer = new TaskFunction(1, SettingsObserver.instance, SettingsObserver.class, "observeSettingsController",
                "observeSettingsController(Ljava/lang/Object;)V", 0, 0, 0);
        framework.hook(init).intercept(new MultiCaseHook(observer, symbols, getClass().getClassLoader(), 8));

        HostSettingsController controller = new HostSettingsController();
        framework.call(init, controller, new View(activity));
        assertTrue(controller.container.performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(rowLabelled(dialog, "首页推荐自定义屏蔽"));
    }

    @Test
    public void switchingARowWritesItsKeyAndTheLiveSnapshotFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        HookConfig.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(new PreferenceChangeListener());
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
