package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The module's state in one host process: the package (process) name, the pending reset result
 * and the start-up flags. install runs once the host Application has attached.
 */
public final class HostContext {
    /** SharedPreferences keeps its listeners weakly, so the one listener is held here. */
    private static final PreferenceChangeListener preferenceListener = new PreferenceChangeListener();

    public final String packageName;
    public boolean initialized;
    public boolean started;
    public CleanupResult resetResult;

    public HostContext(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Publishes the app, loads the settings and the symbol cache, starts the start-up tasks and
     * installs the POST_ATTACH and SYMBOL plans.
     */
    public void install(Application app, ClassLoader loader) {
        HookConfig.context = app;
        HookConfig.hostContext = this;

        SharedPreferences prefs = HookConfig.prefs(app);
        synchronized (HookConfig.INSTANCE) {
            HookConfig.prefs = prefs;
            prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
            HookConfig.setCurrent(HookConfig.load(prefs));
        }
        SettingsSnapshot settings = HookConfig.settings;

        if (resetResult != null) {
            new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(resetResult, app, 1));
        }

        if (ActivityTracker.initialized.compareAndSet(false, true)) {
            app.registerActivityLifecycleCallbacks(new LifecycleCallbacks(1));
        }

        new SwitchRunnable(this, app, loader, 0).invoke();
        new Thread(new TaskRunner(2, app)::invoke, "TBHook-RemoteControls").start();
        if (settings.isAutoSignInEnabled) {
            new SwitchTaskRunner(this, app, 1).invoke();
        }

        SymbolLoadResult loadResult = BlurFactory.loadSymbols(app, loader);
        ConfigStore2 symbols = loadResult.symbols;
        new SwitchTaskRunner(loadResult, symbols, 2).invoke();

        HookRunner.runHooks(HookRegistry.runHooks(HookKind.POST_ATTACH, packageName, symbols, settings), loader);
        if (symbols != null) {
            HookRunner.runHooks(HookRegistry.runHooks(HookKind.SYMBOL, packageName, symbols, settings), loader);
        }

        // The environment warning that a scan left pending is queued on each newly resumed
        // Activity (CallbackHooker 16 runs SwitchFunction 14 once per Activity).
        try {
            FeatureInstaller.newHookRecord(HookLogger.module, "EnvironmentWarning", "onPostResume", Activity.class.getDeclaredMethod("onPostResume"))
                    .intercept(new CallbackHooker(16, new SwitchFunction(14)));
        } catch (Throwable t) {
            HookLogger.warn("[MainHook] environment warning hook not placed: " + t.getMessage());
        }

        if (loadResult.pendingScan) {
            try {
                InitialScanDialogInstaller.arm(loader);
            } catch (Throwable t) {
                HookLogger.warn("[MainHook] initial scan dialog not armed: " + t.getMessage());
            }
        }
    }
}
