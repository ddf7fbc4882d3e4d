/*
 * Checks CacheFileSpecs.resetUserData on a real application data directory. It creates module
 * files, a module folder with contents, a host file and a preference. A full reset removes the
 * module entries and the preferences file, keeps the host file and returns a CleanupResult of
 * deleted and failed paths. DeferredActionRunnable turns that result into a toast, and a result
 * with failures reports how many. A cache-only reset deletes the module file but keeps the
 * preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The module data reset deletes the module's own files that CacheFileSpecs lists (folders with
 * their contents) and its preferences, leaves the host's files alone, and its result is reported
 * as a toast on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class UiResetTest {

    @Test
    public void aFullResetDeletesTheListedFilesAndThePreferencesAndReportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cache = new File(app.getFilesDir(), "tbhook_cache");
        assertTrue(cache.createNewFile());
        // Only the parent folder and its blur.png are created; the folder must be deleted together
        // with its contents.
        File glass = new File(new File(app.getFilesDir(), "home_native_glass"), "light");
        assertTrue(glass.getParentFile().mkdirs());
        assertTrue(new File(glass.getParentFile(), "blur.png").createNewFile());
        // host_data is not a module entry, so it must survive the reset.
        File hostFile = new File(app.getFilesDir(), "host_data");
        assertTrue(hostFile.createNewFile());
        SharedPreferences prefs = HookConfig.prefs(app);
        prefs.edit().putBoolean("block_ad_feed", true).commit();

        CleanupResult result = CacheFileSpecs.resetUserData(app, true);
        // Deleted entries are reported as paths relative to the app data directory: first the
        // files in order, then the preferences file.
        assertEquals(Arrays.asList("files/tbhook_cache", "files/home_native_glass", "shared_prefs/tbhook_settings"), result.deleted);
        assertTrue(result.failed.isEmpty());
        assertFalse(cache.exists());
        assertFalse(glass.getParentFile().exists());
        assertTrue(hostFile.exists());
        // The open SharedPreferences instance no longer holds the key, not just the file on disk.
        assertFalse(prefs.contains("block_ad_feed"));

        new DeferredActionRunnable(result, app, 1).run();
        assertEquals("模块数据已清除，设置已恢复默认", ShadowToast.getTextOfLatestToast());
        // A result with one failed entry and nothing deleted reports a failure count of 1.
        new DeferredActionRunnable(new CleanupResult(Collections.emptyList(), Collections.singletonList("process/image-viewer")), app, 1).run();
        assertEquals("模块数据清理存在失败项：1 项，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCacheOnlyResetKeepsThePreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "tbhook").createNewFile());
        SharedPreferences prefs = HookConfig.prefs(app);
        prefs.edit().putBoolean("block_ad_feed", true).commit();

        CleanupResult result = CacheFileSpecs.resetUserData(app, false);
        // The cache-only reset reports just this file and no shared_prefs entry.
        assertEquals(Collections.singletonList("files/tbhook"), result.deleted);
        assertTrue(prefs.getBoolean("block_ad_feed", false));
    }
}
