package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example the README's start command runs (its name keeps it out of the default test run).
 * It plays the framework and the host app: it creates the class named in
 * META-INF/xposed/java_init.list with the stand-in framework, tells it that com.baidu.tieba loaded,
 * plays the host's Application.attach through the framework, and prints what the module installed
 * in each phase, with the registry's definitions that the plan left out and why; last it opens the
 * module's settings list on a host Activity.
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

        // The module's own APK: the framework names its path; the example has none to give.
        ApplicationInfo moduleInfo = new ApplicationInfo();
        moduleInfo.sourceDir = "";
        LocalFramework framework = new LocalFramework(moduleInfo);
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

        Application host = RuntimeEnvironment.getApplication();
        boolean noSymbols = BlurFactory.loadSymbols(host, hostLoader).pendingScan;
        for (HookKind kind : HookKind.values()) {
            System.out.println();
            System.out.println("phase " + kind.label + " (com.baidu.tieba):");
            java.util.Set<String> recorded = new java.util.HashSet<>();
            for (Object item : HookRunner.getResults()) {
                HookInstallRecord record = (HookInstallRecord) item;
                if (!record.phase.equals(kind.label)) {
                    continue;
                }
                recorded.add(record.hookName);
                HookOutcome outcome = record.outcome;
                System.out.println("  " + record.hookName + ": " + outcome.status + ", hooks=" + outcome.count
                        + (outcome.message != null ? ", " + outcome.message : ""));
            }
            // The registry's other definitions of this phase: why the plan left them out.
            for (Object item : HookRegistry.hooks) {
                HookDefinition definition = (HookDefinition) item;
                if (definition.kind != kind || recorded.contains(definition.name)) {
                    continue;
                }
                String why;
                if (definition.container == ProcessRole.SYSTEM_UI || definition.container == ProcessRole.REMOTE) {
                    why = "other process (" + definition.container + ")";
                } else if (definition.settingKey != null && !HookConfig.settings.containsSimpleToggle(definition.settingKey)) {
                    why = "setting off (" + definition.settingKey.key + ")";
                } else if (kind == HookKind.SYMBOL && noSymbols) {
                    why = "no symbols (first-run scan pending)";
                } else {
                    why = "setting off";
                }
                System.out.println("  " + definition.name + ": not planned, " + why);
            }
        }

        // The module's settings list, opened on a host Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsLauncher.open(activity, hostLoader);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println();
        System.out.println("settings list: " + (dialog == null ? "not shown" : countSwitches(dialog.getWindow().getDecorView()) + " switch rows"));
    }

    private static int countSwitches(View view) {
        int count = view instanceof CompoundButton ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countSwitches(group.getChildAt(i));
            }
        }
        return count;
    }
}
