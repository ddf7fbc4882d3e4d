/*
 * Checks that the YY background hook installs only when the symbol cache holds every
 * YyBackgroundMethod role plus a readiness method. While disable_yy_background is on, the plugin
 * manager's preload and sub-plugin work does not run. Symbols are saved to the module's cache file
 * and read back, so the hook is tested on what a load from disk yields. The setting is read on
 * each hooked call, so turning it off after install lets the methods run again without a
 * reinstall.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.live.host2live.video.IVideoInsertLiveService;
import com.baidu.searchbox.live.nps.LiveYYPluginManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With "disable_yy_background" on, the YY live plugin manager's background work is skipped
 * (the cache names the probe roles and the readiness method, as the scan stores them).
 */
@RunWith(RobolectricTestRunner.class)
public class MiscYyBackgroundTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh host.
     */
    private final AdHost host = new AdHost();

    @After
    public void tearDown() {
        // The install state is static; clearing it keeps one test's install from deciding the
        // next.
        YyInstallState.state = null;
    }

    /** The two YY keys saved to the module's symbol cache file and read back from it. */
    private ConfigStore2 symbols(List<String> targets) throws Exception {
        ConfigBuilder builder = new ConfigBuilder();
        // The probe roles are stored under targetsFlag as a list of enum names.
        builder.setValue(YyBackgroundHook.targetsFlag, targets);
        builder.setValue(YyBackgroundHook.readinessKey, "isPluginReady");
        // Saved and read under the same fingerprint of the host app, so the read returns what was
        // just written.
        BlurFactory.saveSymbols(host.app, builder.build(), BlurFactory.fingerprint(host.app));
        return BlurFactory.readSymbols(host.app, BlurFactory.fingerprint(host.app), null);
    }

    private static List<String> roles() {
        List<String> names = new ArrayList<>();
        // entries is walked as Object values and cast, and each role is stored by its enum name.
        for (Object role : YyBackgroundMethod.entries) names.add(((YyBackgroundMethod) role).name());
        return names;
    }

    @Test
    public void thePluginManagersBackgroundWorkIsSkippedWhileTheOptionIsOn() throws Exception {
        ConfigStore2 symbols = symbols(roles());
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_yy_background", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("YyBackgroundHook").status);
        assertEquals(6, outcomes.get("YyBackgroundHook").count);

        LiveYYPluginManager manager = new LiveYYPluginManager();
        Method preload = LiveYYPluginManager.class.getMethod("preload");
        Method subPlugins = LiveYYPluginManager.class.getMethod("subPlugins");
        // A skipped preload returns null to its caller.
        assertNull(host.framework.call(preload, manager));
        host.framework.call(subPlugins, manager);
        // The caller waiting on a skipped preload is answered through its load-result callback.
        List<String> answers = new ArrayList<>();
        IVideoInsertLiveService.LoadResultCallback callback = new IVideoInsertLiveService.LoadResultCallback() {
            @Override
            public void onResult() {
                answers.add("result");
            }

            @Override
            public void onEvent() {
                answers.add("event");
            }
        };
        // preloadCallback is skipped as well, yet its callback still gets onResult and then
        // onEvent, in that order, as the list equality below checks.
        host.framework.call(LiveYYPluginManager.class.getMethod("preloadCallback", IVideoInsertLiveService.LoadResultCallback.class), manager, callback);
        assertTrue(manager.ran.isEmpty());
        assertEquals(List.of("result", "event"), answers);

        // With the setting off, preload runs its own body, which records itself in ran.
        host.settings("disable_yy_background", false);
        host.framework.call(preload, manager);
        assertEquals(List.of("preload"), manager.ran);
    }

    @Test
    public void anIncompleteProbeListOrTheOptionOffHooksNothing() throws Exception {
        List<String> partial = roles();
        // Dropping one role, PRELOAD, is enough to make the group incomplete.
        partial.remove(YyBackgroundMethod.PRELOAD.name());
        ConfigStore2 symbols = symbols(partial);
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings("disable_yy_background", true));
        assertEquals(InstallStatus.SKIPPED, outcomes.get("YyBackgroundHook").status);
        assertEquals("complete YY background group unavailable", outcomes.get("YyBackgroundHook").message);

        // Cleared between the two installs in this test for the same reason as in tearDown.
        YyInstallState.state = null;
        outcomes = host.install(HookKind.POST_ATTACH, symbols(roles()), host.settings("disable_yy_background", false));
        // With the option off, the hook may be missing from the outcomes or reported as skipped;
        // either is accepted.
        assertTrue(!outcomes.containsKey("YyBackgroundHook") || outcomes.get("YyBackgroundHook").status == InstallStatus.SKIPPED);
        LiveYYPluginManager manager = new LiveYYPluginManager();
        host.framework.call(LiveYYPluginManager.class.getMethod("preload"), manager);
        // Left unhooked, preload runs as the host wrote it.
        assertEquals(List.of("preload"), manager.ran);
    }
}
