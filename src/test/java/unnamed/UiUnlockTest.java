/*
 * Drives the settings list and its unlock warning under Robolectric, with time advanced by hand on
 * the shadow main looper. The first test taps the version row until the warning opens, then walks
 * the confirm button's countdown second by second, and finally checks the stored flag and the rows
 * of the reopened list. The second test writes an about cache whose level-0 controls lock hidden
 * features, applies it, and checks that seven taps only toast. tearDown puts the static
 * RemoteControlSync.controls back to the level-0 defaults after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden-feature unlock: every seventh tap on the version line of the settings list shows the
 * warning whose confirm button counts down 5 s; confirming stores restricted_features_unlocked and
 * reopens the list with the hidden rows. An environment whose controls lock the hidden features
 * only shows a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class UiUnlockTest {

    @After
    public void tearDown() {
        // The field is static, so any controls a test leaves in it would otherwise carry into the
        // next test run in the same JVM.
        RemoteControlSync.controls = RemoteControls.DEFAULT.getLevelControls(0);
    }

    /**
     * Depth-first search that checks a node before its children. It returns the first TextView
     * whose text starts with the prefix, or null when none matches, so a row can be found by its
     * label even if more text follows it.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSeventhTapShowsTheCountdownWarningAndConfirmingUnlocksTheHiddenRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        SettingsLauncher.open(activity, getClass().getClassLoader());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView version = find(settings.getWindow().getDecorView(), "版本 26102801 (49)");
        // Six taps stay below the threshold, so the latest dialog must still be the settings list
        // itself.
        for (int i = 0; i < 6; i++) {
            version.performClick();
        }
        assertSame(settings, ShadowDialog.getLatestDialog());

        version.performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(settings, warning);
        ShadowLooper.idleMainLooper(); // the show listener runs from the main queue
        Button confirm = warning.getButton(Dialog.BUTTON_POSITIVE);
        assertEquals("确认 (5s)", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        // Four seconds of looper time take the label from 5s to 1s (5 - 4 = 1), one step per
        // second, and the button stays disabled.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("确认 (1s)", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        // The fifth second ends the countdown and enables the button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        assertTrue(prefs.getBoolean("restricted_features_unlocked", false));
        assertEquals("已显示被隐藏的功能", ShadowToast.getTextOfLatestToast());
        assertFalse(warning.isShowing());
        assertFalse(settings.isShowing());
        // The list is reopened by queued work, so the looper must run before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        AlertDialog reopened = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reopened.isShowing());
        // These rows are searched for only after the unlock, as proof that the hidden features are
        // now listed.
        assertTrue(find(reopened.getWindow().getDecorView(), "屏蔽广告") != null);
        assertTrue(find(reopened.getWindow().getDecorView(), "性能优化") != null);
    }

    @Test
    public void remoteControlsFromTheAboutCacheThatLockTheEnvironmentOnlyToastAndRelock() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        // Starting unlocked lets the test see the remote controls clear the flag.
        prefs.edit().putBoolean("restricted_features_unlocked", true).commit();
        // Without a cache there is no document and the defaults stay.
        assertEquals(null, ConfigLoader.load(activity));
        // The cache holds controls for environment level 0 that both show a warning and lock
        // hidden features, with empty items, telemetry and rules.
        java.io.File cache = new java.io.File(activity.getFilesDir(), "tbhook_about_cache.json");
        java.nio.file.Files.write(cache.toPath(), ("{\"items\":[],\"telemetry\":[],\"controls\":{\"environmentLevels\":"
                + "{\"0\":{\"showWarningDialog\":true,\"lockHiddenFeatures\":true}},\"rules\":{}}}").getBytes("UTF-8"));
        AboutDocument document = ConfigLoader.load(activity);
        assertEquals("cache", document.source);
        RemoteControlSync.apply(activity, document.payload.controls, HookEnvironment.detect(activity));
        // With true as the default, a missing key would fail here, so false proves the flag was
        // written as false.
        assertFalse(prefs.getBoolean("restricted_features_unlocked", true));

        BestScore taps = new BestScore();
        RestrictedFeatureWarning tap = new RestrictedFeatureWarning(activity, taps, new PatternHolder(), getClass().getClassLoader());
        // Seven taps would reach the threshold, yet under locking controls they leave the counter
        // at 0, show a toast and open no dialog.
        for (int i = 0; i < 7; i++) {
            tap.invoke();
        }
        assertEquals(0, taps.value);
        assertEquals("当前环境不支持", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
