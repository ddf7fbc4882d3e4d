package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example the README's start command runs (its name keeps it out of the default test run).
 * It plays the framework and the host app: it creates the class named in
 * META-INF/xposed/java_init.list with the stand-in framework, tells it that com.baidu.tieba loaded,
 * plays the host's Application.attach through the framework, and prints what the module installed
 * in each phase.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        String entry;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("META-INF/xposed/java_init.list"), StandardCharsets.UTF_8))) {
            entry = reader.readLine().trim();
        }
        System.out.println("module entry: " + entry);

        LocalFramework framework = new LocalFramework(new ApplicationInfo());
        XposedModule.ModuleLoadedParam loaded = () -> "com.baidu.tieba";
        XposedModule module = (XposedModule) Class.forName(entry)
                .getConstructor(XposedInterface.class, XposedModule.ModuleLoadedParam.class)
                .newInstance(framework, loaded);

        ClassLoader hostLoader = getClass().getClassLoader();
        module.onPackageLoaded(new XposedModule.PackageLoadedParam() {
            @Override
            public String getPackageName() {
                return "com.baidu.tieba";
            }

            @Override
            public ClassLoader getClassLoader() {
                return hostLoader;
            }

            @Override
            public boolean isFirstPackage() {
                return true;
            }
        });

        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        Application app = new Application();
        framework.call(attach, app, RuntimeEnvironment.getApplication().getBaseContext());

        String phase = null;
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            if (!record.phase.equals(phase)) {
                phase = record.phase;
                System.out.println();
                System.out.println("phase " + phase + " (" + record.processName + "):");
            }
            HookOutcome outcome = record.outcome;
            System.out.println("  " + record.hookName + ": " + outcome.status + ", hooks=" + outcome.count
                    + (outcome.message != null ? ", " + outcome.message : ""));
        }
    }
}
