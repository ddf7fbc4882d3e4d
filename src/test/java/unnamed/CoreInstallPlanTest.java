/*
 * Asks HookRegistry.runHooks for the install plan of a hook kind, process name, symbol store and
 * settings snapshot, then checks which definition ids the plan lists. The process name selects
 * definitions by their role, and the settings switch predicate-guarded definitions on or off. The
 * same call with different arguments therefore gives different entry lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The install plan of each process and phase, built by HookRegistry from the registered
 * definitions: the process role of a definition and its predicate over the settings decide
 * whether it contributes an entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreInstallPlanTest {

    /**
     * Collects the id of each plan entry in plan order, so a whole plan can be compared with a
     * list.
     */
    private static List<String> ids(HookInstallPlan plan) {
        List<String> ids = new ArrayList<>();
        for (Object entry : plan.entries) {
            ids.add(((HookInstallEntry) entry).id);
        }
        return ids;
    }

    /**
     * Clears the module preferences and stores just one boolean, so the loaded snapshot holds that
     * value and the defaults for every other key; commit finishes writing before load reads.
     */
    private static SettingsSnapshot settings(String key, boolean value) {
        SharedPreferences prefs = HookConfig.prefs(RuntimeEnvironment.getApplication());
        prefs.edit().clear().putBoolean(key, value).commit();
        return HookConfig.load(prefs);
    }

    @Test
    public void theStaticPlanBelongsToTheMainProcessAlone() {
        SettingsSnapshot defaults = UiUtils.defaultConfig();
        // The STATIC plan is requested with null symbols, and in the main process it holds exactly
        // one entry.
        HookInstallPlan main = HookRegistry.runHooks(HookKind.STATIC, "com.baidu.tieba", null, defaults);
        assertEquals("static", main.phase);
        assertEquals(Collections.singletonList("HomeFeedPromptBarBlockHook"), ids(main));
        assertEquals(Collections.emptyList(), ids(HookRegistry.runHooks(HookKind.STATIC, "com.baidu.tieba:remote", null, defaults)));
        assertEquals(Collections.emptyList(), ids(HookRegistry.runHooks(HookKind.STATIC, "com.android.systemui", null, defaults)));
    }

    @Test
    public void processRolesPickThePostAttachDefinitionsOfEachProcess() {
        // A symbol store built with no values set.
        ConfigStore2 symbols = new ConfigBuilder().build();
        SettingsSnapshot defaults = UiUtils.defaultConfig();
        List<String> main = ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", symbols, defaults));
        List<String> remote = ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba:remote", symbols, defaults));
        List<String> systemUi = ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.android.systemui", symbols, defaults));
        // ANY: every process but :remote.
        assertTrue(main.contains("CrashReportBlockHook"));
        assertTrue(systemUi.contains("CrashReportBlockHook"));
        assertFalse(remote.contains("CrashReportBlockHook"));
        // The system UI role: the system splash only.
        assertTrue(systemUi.contains("SystemSplashHook"));
        assertFalse(main.contains("SystemSplashHook"));
        assertTrue(main.contains("LaunchSplashHook"));
        assertFalse(systemUi.contains("LaunchSplashHook"));
    }

    @Test
    public void aSettingTurnsItsDefinitionOnAndOffInItsProcessOnly() {
        ConfigStore2 symbols = new ConfigBuilder().build();
        SettingsSnapshot off = settings("disable_swan_preload", false);
        SettingsSnapshot on = settings("disable_swan_preload", true);
        // The key turned on adds the definition in the main process, but the :remote process still
        // leaves it out.
        assertFalse(ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", symbols, off)).contains("SwanPreloadHook"));
        assertTrue(ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", symbols, on)).contains("SwanPreloadHook"));
        assertFalse(ids(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba:remote", symbols, on)).contains("SwanPreloadHook"));
    }
}
