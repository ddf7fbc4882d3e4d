/*
 * Starts MainHook the way the framework does and follows one host start end to end on a
 * LocalFramework. The package-loaded callback places the hook on Application.attach, and calling
 * attach through the framework runs the module's start. The install records and a hooked host
 * constructor then show the results. Static state from earlier runs is cleared first, so the
 * records come from this start only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.tieba.homepage.personalize.controller.FeedPromptBarController;
import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The module as the framework starts it: created with the framework, told that the host package
 * loaded, then the host's Application.attach played through the framework; afterwards a host
 * class that a STATIC-plan hook targets is constructed by the host.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreMainHookTest {

    @Test
    public void theModuleInstallsItsPlansAndTheHostCallsPassThroughItsHooks() throws Exception {
        // A fresh process: no hook records or install flags left by other test classes.
        synchronized (FeatureInstaller.hookRegistry) {
            // Emptying the registry lets the static hook be placed again and recorded as INSTALLED
            // rather than handed back as already installed.
            FeatureInstaller.hookRegistry.entries.clear();
        }
        HomeFeedPromptBarState.installed.set(false);
        // Cleared so the records read below come only from this start.
        HookRunner.results.clear();
        LocalFramework framework = new LocalFramework(new ApplicationInfo());
        // Built with the framework and a supplier that answers the host package name; the
        // constructor registers the module as HookLogger.module.
        MainHook module = new MainHook(framework, () -> "com.baidu.tieba");
        assertSame(module, HookLogger.module);

        ClassLoader loader = getClass().getClassLoader();
        module.onPackageLoaded(new XposedModule.PackageLoadedParam() {
            @Override
            public String getPackageName() {
                return "com.baidu.tieba";
            }

            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }

            @Override
            public boolean isFirstPackage() {
                return true;
            }
        });
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        // After the package loads, Application.attach carries exactly one hook.
        assertEquals(1, framework.hookCount(attach));

        Application app = new Application();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Calling attach through the framework runs the original body, which sets the base
        // context. It also runs the module's hook, which fills HookConfig's context, host context
        // and preferences.
        framework.call(attach, app, base);
        assertSame(base, app.getBaseContext());
        assertSame(app, HookConfig.context);
        assertEquals("com.baidu.tieba", HookConfig.hostContext.packageName);
        assertNotNull(HookConfig.prefs);

        Map<String, HookInstallRecord> records = new HashMap<>();
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            // Keyed by phase and name, so the same hook name recorded in both the static and
            // postAttach phases keeps two separate records.
            records.put(record.phase + ":" + record.hookName, record);
        }
        assertEquals(InstallStatus.INSTALLED, records.get("static:HomeFeedPromptBarBlockHook").outcome.status);
        assertTrue(records.containsKey("postAttach:LaunchSplashHook"));

        Constructor<FeedPromptBarController> controller = FeedPromptBarController.class.getConstructor(android.view.ViewGroup.class);
        FrameLayout container = new FrameLayout(app);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The constructor runs through the framework with a null receiver, so the STATIC-plan
        // interceptor on it receives the container argument.
        framework.call(controller, null, container);
        // The STATIC-plan hook collapsed the prompt bar's container.
        assertEquals(View.GONE, container.getVisibility());
    }
}
