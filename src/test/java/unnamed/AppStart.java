package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the module the way the framework and the host do (not a test itself): the module created
 * with the framework stand-in for a process, told that com.baidu.tieba loaded, then the host's
 * Application.attach played through the framework, which runs HostContext.install.
 */
final class AppStart {
    final LocalFramework framework = new LocalFramework(new ApplicationInfo());
    final ClassLoader loader = AppStart.class.getClassLoader();
    /** The host's own app, whose files and preferences the started module uses. */
    final Application host = RuntimeEnvironment.getApplication();
    final MainHook module;

    AppStart(String process) {
        module = new MainHook(framework, () -> process);
        // A freshly started process: no hook records, install results or per-process flags of earlier tests.
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear();
        }
        HookRunner.results.clear();
        HookConfig.prefs = null;
    }

    AppStart() {
        this("com.baidu.tieba");
    }

    /** The package load, then the host's attach through the framework; the attached app. */
    Application start() throws Exception {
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
        Application app = new Application();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        framework.call(attach, app, host.getBaseContext());
        return app;
    }
}
