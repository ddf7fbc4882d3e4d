/*
 * Stand-in for the libxposed framework API (io.github.libxposed.api): the module base class.
 * The framework creates the module with its own XposedInterface and the module-loaded parameter,
 * then calls onPackageLoaded for each package in the module's scope.
 */
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Executable;

public abstract class XposedModule implements XposedInterface {

    /** What the framework tells the module when it loads it. */
    public interface ModuleLoadedParam {
        String getProcessName();
    }

    /** What the framework tells the module when a package of its scope loads. */
    public interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getClassLoader();

        boolean isFirstPackage();
    }

    private final XposedInterface base;

    public XposedModule(XposedInterface base, ModuleLoadedParam param) {
        this.base = base;
    }

    public void onPackageLoaded(PackageLoadedParam param) {
    }

    @Override
    public final HookBuilder hook(Executable executable) {
        return base.hook(executable);
    }

    @Override
    public final ApplicationInfo getModuleApplicationInfo() {
        return base.getModuleApplicationInfo();
    }

    @Override
    public final void log(String message) {
        base.log(message);
    }

    @Override
    public final void log(String message, Throwable throwable) {
        base.log(message, throwable);
    }
}
