/*
 * Drives the host-log hook through the post-attach install plan and checks what reaches the module
 * log. MainHook, the hook registry, HostLogHook and HookRunner results all keep static state, so
 * every test resets them before it starts. install runs the plan with the chosen settings and
 * class loader, then turns the runner's install records into a map keyed by hook name. Calls on
 * TbLogManager go through the framework's call so that installed hooks see them, and logged
 * searches the lines the framework captured.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.baidu.tieba.log.TbLogManager;
import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With detailed logging on, the host's own TbLogManager.log/logI/logE calls are copied
 * into the module log (cloud-dialog lines also go to the dialog reporter); the host call always
 * runs. Installed after attach in the main process by the plan of HookRegistry.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscHostLogTest {
    /**
     * Each test instance gets its own framework with an empty ApplicationInfo. logged scans its
     * logs list, and its hookCount gives the number of hooks on a method.
     */
    private final LocalFramework framework = new LocalFramework(new ApplicationInfo());
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The MainHook object is not kept; only its construction is needed here.
        new MainHook(framework, () -> "com.baidu.tieba");
        // Registry entries, the pending result, the rollback log and the malformed flag are
        // cleared, so a hook installed by an earlier test does not read as installed. The registry
        // is cleared while its monitor is held.
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear();
        }
        HostLogHook.pendingResult = null;
        HostLogHook.rollbackLog.entries.clear();
        HostLogHook.malformedReported.set(false);
    }

    /**
     * Writes only the detailed-logging flag into freshly cleared prefs, loads a snapshot and makes
     * it current. Calling this again mid-test changes the setting the hook sees at call time,
     * which is how copying is turned off later.
     */
    private SettingsSnapshot settings(boolean detailedLogging) {
        HookConfig.prefs(app).edit().clear().putBoolean("enable_detailed_logging", detailedLogging).commit();
        SettingsSnapshot snapshot = HookConfig.load(HookConfig.prefs(app));
        HookConfig.setCurrent(snapshot);
        return snapshot;
    }

    /**
     * results is cleared first so getResults holds only this plan's records. A later record with
     * the same hook name would replace an earlier one in the map.
     */
    private Map<String, HookOutcome> install(SettingsSnapshot settings, ClassLoader loader) {
        HookRunner.results.clear();
        HookRunner.runHooks(HookRegistry.runHooks(HookKind.POST_ATTACH, "com.baidu.tieba", new ConfigBuilder().build(), settings), loader);
        Map<String, HookOutcome> outcomes = new HashMap<>();
        for (Object item : HookRunner.getResults()) {
            outcomes.put(((HookInstallRecord) item).hookName, ((HookInstallRecord) item).outcome);
        }
        return outcomes;
    }

    private boolean logged(String text) {
        for (String line : framework.logs) {
            if (line.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void hostLogCallsAreCopiedIntoTheModuleLog() throws Exception {
        Map<String, HookOutcome> outcomes = install(settings(true), getClass().getClassLoader());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("TiebaHostLogHook").status);
        // The count of 3 matches the three host methods used here: log, logI and logE.
        assertEquals(3, outcomes.get("TiebaHostLogHook").count);

        Method log = TbLogManager.class.getMethod("log", String.class, TbLogManager.Level.class, String.class, String.class, String.class);
        // The receiver is null, as for a static method.
        framework.call(log, null, "frs", TbLogManager.Level.WARN, "logid7", "FrsFragment", "load done");
        framework.call(TbLogManager.class.getMethod("logE", String.class, String.class, String.class), null, "net", "NetWork", "timeout");
        // A copied line is the tag, then space, logId and message. logE takes no space argument,
        // so space reads default and its first argument, net, shows as logId.
        assertTrue(logged("FrsFragment: space=frs logId=logid7 message=load done"));
        assertTrue(logged("NetWork: space=default logId=net message=timeout"));

        // A cloud-dialog line of the dialog manager is also reported, as a JSON event.
        framework.call(log, null, "dialog", TbLogManager.Level.INFO, "t", "YunDialogManager",
                "云弹窗时机触发:launch  123e4567-e89b-12d3-a456-426614174000");
        assertTrue(logged("\"attemptId\":\"123e4567-e89b-12d3-a456-426614174000\""));

        // A malformed entry (null line) is dropped, the host call still runs.
        framework.call(log, null, "frs", TbLogManager.Level.INFO, "x", "F", null);
        // A null message sets the malformed flag and logs a rejection line. The flag was reset in
        // freshProcess, so only this call can have set it.
        assertTrue(HostLogHook.malformedReported.get());
        assertTrue(logged("malformed log entry rejected"));

        // Turned off at run time: calls pass through and nothing more is copied.
        settings(false);
        // The line count is compared before and after, to show that logI added nothing while the
        // setting is false.
        int before = framework.logs.size();
        framework.call(TbLogManager.class.getMethod("logI", String.class, String.class, String.class), null, "a", "B", "c");
        assertEquals(before, framework.logs.size());

        // A second plan installs nothing more.
        assertEquals(InstallStatus.ALREADY_INSTALLED, install(settings(true), getClass().getClassLoader()).get("TiebaHostLogHook").status);
        // The log method still has a single hook, so a second plan does not stack another one.
        assertEquals(1, framework.hookCount(log));
    }

    @Test
    public void settingOffInstallsNothing() throws Exception {
        Map<String, HookOutcome> outcomes = install(settings(false), getClass().getClassLoader());
        // With the setting off, the plan has no entry for the hook at all, and logI stays
        // unhooked.
        assertFalse(outcomes.containsKey("TiebaHostLogHook"));
        assertEquals(0, framework.hookCount(TbLogManager.class.getMethod("logI", String.class, String.class, String.class)));
    }

    @Test
    public void aHostWithoutTheLogManagerFailsWithTheReason() {
        // This loader refuses every class in the host's log package, so resolving TbLogManager
        // fails while the test's own classes still load through the parent.
        ClassLoader withoutLogManager = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.baidu.tieba.log.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        HookOutcome outcome = install(settings(true), withoutLogManager).get("TiebaHostLogHook");
        assertEquals(InstallStatus.FAILED, outcome.status);
        // The failure message names the missing class, and no pending result is left behind.
        assertEquals("class missing: com.baidu.tieba.log.TbLogManager", outcome.message);
        assertNull(HostLogHook.pendingResult);
    }
}
