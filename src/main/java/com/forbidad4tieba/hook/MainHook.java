package com.forbidad4tieba.hook;

import android.app.Application;
import android.content.Context;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Method;

import unnamed.HookConfig;
import unnamed.HookDispatcher;
import unnamed.HookKind;
import unnamed.HookLogger;
import unnamed.HookRegistry;
import unnamed.HookRunner;
import unnamed.HookValueSupplier;
import unnamed.HostContext;
import unnamed.Lazy;
import unnamed.ModuleBuildInfo;
import unnamed.SynchronizedLazy;
import unnamed.ViewUtils;

/**
 * The module entry that the framework creates (META-INF/xposed/java_init.list). It publishes
 * itself for the rest of the module, and for each Tieba process (and system UI) runs the STATIC
 * plan and hooks Application.attach, where the rest of the install starts.
 */
public class MainHook extends XposedModule {
    /** The process the framework loaded the module into. */
    public final String processName;

    public final Lazy buildIdentity = new SynchronizedLazy(new HookValueSupplier(this, 0));
    public final Lazy loadedProcessName = new SynchronizedLazy(new HookValueSupplier(this, 1));
    /** The module APK paths and native library dir (for the DexKit native library). */
    public final Lazy moduleLocation = new SynchronizedLazy(new HookValueSupplier(this, 2));

    public MainHook(XposedInterface base, ModuleLoadedParam param) {
        super(base, param);
        this.processName = param.getProcessName();
        HookLogger.module = this;
        ViewUtils.buildIdentity = (ModuleBuildInfo) buildIdentity.getValue();
    }

    public static Object computeFirstValue(MainHook hook) {
        return new ModuleBuildInfo();
    }

    public static Object computeSecondValue(MainHook hook) {
        return hook.processName;
    }

    @Override
    public void onPackageLoaded(PackageLoadedParam param) {
        String packageName = param.getPackageName();
        if (!packageName.equals("com.baidu.tieba") && !packageName.equals("com.android.systemui")) {
            return;
        }
        // The process name tells the Tieba processes apart (:remote, :media, :nadmedia).
        String process = packageName.equals("com.baidu.tieba") && processName != null ? processName : packageName;
        if (!HookRegistry.isTiebaProcess(process) && !process.equals("com.android.systemui")) {
            return;
        }
        ClassLoader loader = param.getClassLoader();
        HookLogger.info("[MainHook] > package loaded: " + process);
        HostContext hostContext = new HostContext(process);
        HookRunner.runHooks(HookRegistry.runHooks(HookKind.STATIC, process, null, HookConfig.settings), loader);
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            hook(attach).intercept(new HookDispatcher(hostContext, loader, 1));
        } catch (NoSuchMethodException e) {
            HookLogger.error("[MainHook] Application.attach not found", e);
        }
    }
}
