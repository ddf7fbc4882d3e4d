package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The detailed-log action of the settings list saves the kept log off the main thread and
 * reports the file; a second press while a save runs only says it is saving.
 */
@RunWith(RobolectricTestRunner.class)
public class UiActionsTest {
    /** SharedPreferences keeps its listeners weakly; the test holds the one it registers. */
    private final PreferenceChangeListener listener = new PreferenceChangeListener();

    @After
    public void tearDown() {
        HookConfig.prefs = null;
        HookConfig.setCurrent(UiUtils.defaultConfig());
        SessionSupport.initializing.set(false);
    }

    @Test
    public void theLogSaveActionWritesTheKeptLogAndReportsTheFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = HookConfig.prefs(activity);
        HookConfig.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        prefs.edit().putBoolean("enable_detailed_logging", true).commit();
        HookLogger.info("[UiActionsTest] kept line");

        SessionSupport.initializing.set(true);
        new SettingsCallback(activity, 1).invoke();
        assertEquals("正在保存日志", ShadowToast.getTextOfLatestToast());
        SessionSupport.initializing.set(false);

        new SettingsCallback(activity, 1).invoke();
        // The save runs on its own thread and posts its outcome to the main thread.
        String toast = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 300 && toast.equals("正在保存日志"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertTrue(toast, toast.startsWith("日志已保存：tbhook_log_"));
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        String text = new String(Files.readAllBytes(new File(dir, toast.substring("日志已保存：".length())).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("[UiActionsTest] kept line"));
    }
}
