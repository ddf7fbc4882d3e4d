/*
 * Covers the symbol cache that BlurFactory keeps in tbhook_cache in the app's files folder.
 * saveSymbols stores a ConfigStore2 together with a fingerprint, and loadSymbols accepts it only
 * when the fingerprint matches. A start without a valid cache arms a one-shot Activity.onResume
 * hook that shows the first-run dialog, and that dialog's scan writes the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import io.github.libxposed.api.LocalFramework;

import java.lang.reflect.Method;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DexSymbolCacheTest {

    /**
     * Takes keys and values in alternating order. An odd count fails on pairs[i + 1] with
     * ArrayIndexOutOfBoundsException, and anything other than a SymbolKey in a key position fails
     * the cast.
     */
    private static ConfigStore2 storeWith(Object... pairs) {
        ConfigBuilder builder = new ConfigBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.setValue((SymbolKey) pairs[i], pairs[i + 1]);
        }
        return builder.build();
    }

    /** An activity of the host app (it runs in the host's package). */
    public static class HostActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.baidu.tieba";
        }
    }

    /** A host process starts: the framework creates the module, the package loads, Application.attach runs. */
    private LocalFramework startHostProcess() throws Exception {
        // The dialog fields are static, so they are reset here and each start decides again
        // whether to arm the hook.
        BlurFactory.dialogHooks = null;
        BlurFactory.dialogInstalled = false;
        AppStart start = new AppStart();
        start.start();
        return start.framework;
    }

    @Test
    public void withoutAValidCacheTheStartArmsTheFirstRunDialogForTheFirstResumedActivityOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Method onResume = Activity.class.getDeclaredMethod("onResume");

        // Saved with the current fingerprint, so the start finds a valid cache, places no onResume
        // hook and leaves dialogHooks null.
        BlurFactory.saveSymbols(app, storeWith(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab"), BlurFactory.fingerprint(app));
        LocalFramework cached = startHostProcess();
        assertEquals(0, cached.hookCount(onResume));
        assertNull(BlurFactory.dialogHooks);

        new File(app.getFilesDir(), "tbhook_cache").delete();
        LocalFramework framework = startHostProcess();
        // Without the cache file, the start places exactly one onResume hook and keeps its handle
        // in dialogHooks.
        assertEquals(1, framework.hookCount(onResume));
        assertEquals(1, BlurFactory.dialogHooks.length);

        Activity activity = Robolectric.buildActivity(HostActivity.class).create().start().get();
        // The first resume of a host activity shows the dialog, sets dialogInstalled, clears
        // dialogHooks and removes the hook.
        framework.call(onResume, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(BlurFactory.dialogInstalled);
        assertNull(BlurFactory.dialogHooks);
        assertEquals(0, framework.hookCount(onResume));

        // The next resume runs without the hook: no second dialog.
        framework.call(onResume, activity);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The dialog's scan runs off the main thread and writes the cache file.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("tbhook-symbol-scan")) {
                thread.join(60_000);
            }
        }
        assertTrue(new File(app.getFilesDir(), "tbhook_cache").isFile());
    }

    @Test
    public void aCacheWrittenAfterAScanIsLoadedAtStartAndReadByThePackageState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClassLoader loader = getClass().getClassLoader();
        BlurFactory.saveSymbols(app, storeWith(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab", MessageTabHook.NOTIFY_TAB_ID, "3"),
                BlurFactory.fingerprint(app));

        // The cache is a JSON object on disk, and the locate-to-tab method is stored under
        // msgTabLocateToTabMethod.
        JSONObject onDisk = new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "tbhook_cache").toPath()), StandardCharsets.UTF_8));
        assertEquals("locateToTab", onDisk.getString("msgTabLocateToTabMethod"));

        SymbolLoadResult loaded = BlurFactory.loadSymbols(app, loader);
        // The fingerprint matches the one just saved, so no scan is pending.
        assertFalse(loaded.pendingScan);
        PackageHookState state = new PackageHookState("com.baidu.tieba", loaded.symbols);
        assertEquals("locateToTab", state.getSymbols().get(MessageTabHook.LOCATE_TO_TAB_METHOD));
        // With these symbols loaded, default_notify_tab is enabled; the next test shows it
        // disabled on an empty store.
        assertTrue(state.isHookEnabled("default_notify_tab"));
    }

    @Test
    public void aMissingOrStaleCacheLeavesTheSymbolsEmptyAndAsksForTheFirstRunScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClassLoader loader = getClass().getClassLoader();
        new File(app.getFilesDir(), "tbhook_cache").delete();
        // With no file, loadSymbols asks for a scan and returns a store without values.
        SymbolLoadResult missing = BlurFactory.loadSymbols(app, loader);
        assertTrue(missing.pendingScan);
        assertNull(missing.symbols.get(MessageTabHook.LOCATE_TO_TAB_METHOD));
        assertFalse(new PackageHookState("com.baidu.tieba", missing.symbols).isHookEnabled("default_notify_tab"));

        // written for another host build: the fingerprint no longer matches
        BlurFactory.saveSymbols(app, storeWith(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab"), "module=49;host=older");
        SymbolLoadResult stale = BlurFactory.loadSymbols(app, loader);
        assertTrue(stale.pendingScan);
        assertNull(stale.symbols.get(MessageTabHook.LOCATE_TO_TAB_METHOD));
    }
}
