package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DexSymbolCacheTest {

    private static ConfigStore2 storeWith(SymbolKey key, Object value) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setValue(key, value);
        return builder.build();
    }

    @Test
    public void aCacheWrittenAfterAScanIsLoadedAtStartAndReadByThePackageState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClassLoader loader = getClass().getClassLoader();
        BlurFactory.saveSymbols(app, storeWith(MessageTabHook.LOCATE_TO_TAB_METHOD, "locateToTab"), BlurFactory.fingerprint(app));

        JSONObject onDisk = new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "tbhook_cache").toPath()), StandardCharsets.UTF_8));
        assertEquals("locateToTab", onDisk.getString("msgTabLocateToTabMethod"));

        SymbolLoadResult loaded = BlurFactory.loadSymbols(app, loader);
        assertFalse(loaded.pendingScan);
        PackageHookState state = new PackageHookState("com.baidu.tieba", loaded.symbols);
        assertEquals("locateToTab", state.getSymbols().get(MessageTabHook.LOCATE_TO_TAB_METHOD));
        assertTrue(state.isHookEnabled("default_notify_tab"));
    }

    @Test
    public void aMissingOrStaleCacheLeavesTheSymbolsEmptyAndAsksForTheFirstRunScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClassLoader loader = getClass().getClassLoader();
        new File(app.getFilesDir(), "tbhook_cache").delete();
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
