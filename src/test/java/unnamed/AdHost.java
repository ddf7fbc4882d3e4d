package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.forbidad4tieba.hook.MainHook;

import io.github.libxposed.api.LocalFramework;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Runs the ad hooks the way the module does (not a test itself): the module created with the
 * framework stand-in, the settings in the module's SharedPreferences, the symbols saved to and
 * loaded from the module's cache file, the phase's plan built by HookRegistry and installed by
 * HookRunner; the host's calls are then played through the framework.
 */
final class AdHost {
    final LocalFramework framework = new LocalFramework(new ApplicationInfo());
    final Application app = RuntimeEnvironment.getApplication();
    final ClassLoader loader = AdHost.class.getClassLoader();

    AdHost() {
        new MainHook(framework, () -> "com.baidu.tieba");
        // Every test plays a freshly started process: no hook records or install claims of earlier tests.
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear();
        }
        ((CacheMap) FeedAdHookState.registry.getValue()).entries.clear();
        HookStateUtil.getLazyValue().entries.clear();
        EasterEggHookState.installed = false;
        UpgradePopWindowBlockHook.installed.set(false);
        SearchBoxTextAdHook.installed = false;
        SearchBoxTextAdHook.installing = false;
        UpgradePopWindowBlockHook.active.set(false);
        StrategyAdResolver.symbolInstalled = false;
        StrategyAdResolver.staticInstalled = false;
        RollbackChecker.rollbackSource = null;
        HookDispatchers.followedTabHookedSignatures.clear();
        ForumTopShiftHook.installedTargets.clear();
        NotificationGuideState.installed.set(false);
        HomeTopBarRightSlotSymbols.InstallLock.installed = false;
        HomeTopBarRightSlotSymbols.InstallLock.installing = false;
    }

    /** Boolean settings by key; the live snapshot follows. */
    SettingsSnapshot settings(Object... pairs) {
        SharedPreferences.Editor editor = HookConfig.prefs(app).edit().clear();
        for (int i = 0; i < pairs.length; i += 2) {
            editor.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
        }
        editor.commit();
        SettingsSnapshot snapshot = HookConfig.load(HookConfig.prefs(app));
        HookConfig.setCurrent(snapshot);
        return snapshot;
    }

    /** SymbolKey/value pairs saved as the module's symbol cache and loaded back as at start. */
    ConfigStore2 symbols(Object... pairs) throws Exception {
        ConfigBuilder builder = new ConfigBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.setValue((SymbolKey) pairs[i], pairs[i + 1]);
        }
        BlurFactory.saveSymbols(app, builder.build(), BlurFactory.fingerprint(app));
        return BlurFactory.loadSymbols(app, loader).symbols;
    }

    /** Builds and installs the plan of the phase for a process; the outcome of each planned feature by name. */
    Map<String, HookOutcome> install(HookKind kind, String process, ConfigStore2 symbols, SettingsSnapshot settings) {
        HookRunner.results.clear();
        HookRunner.runHooks(HookRegistry.runHooks(kind, process, symbols, settings), loader);
        Map<String, HookOutcome> outcomes = new HashMap<>();
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            outcomes.put(record.hookName, record.outcome);
        }
        return outcomes;
    }

    Map<String, HookOutcome> install(HookKind kind, ConfigStore2 symbols, SettingsSnapshot settings) {
        return install(kind, "com.baidu.tieba", symbols, settings);
    }
}
