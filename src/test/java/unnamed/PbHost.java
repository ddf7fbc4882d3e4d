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
 * Runs PB's hooks the way the module does (not a test itself): the module created with the
 * framework stand-in, the settings in the module's SharedPreferences, the symbols written to and
 * read back from the module's cache file, then the phase's plan built by HookRegistry and installed
 * by HookRunner.
 */
final class PbHost {
    final LocalFramework framework = new LocalFramework(new ApplicationInfo());
    final Application app = RuntimeEnvironment.getApplication();
    final ClassLoader loader = PbHost.class.getClassLoader();

    PbHost() {
        // Each test is a fresh process: no hooks placed yet.
        synchronized (FeatureInstaller.hookRegistry) {
            FeatureInstaller.hookRegistry.entries.clear();
        }
        new MainHook(framework, () -> "com.baidu.tieba");
    }

    /** Key/value pairs of booleans, ints and strings into the module's preferences; the live snapshot follows. */
    SettingsSnapshot settings(Object... pairs) {
        SharedPreferences.Editor editor = HookConfig.prefs(app).edit().clear();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, (String) value);
            }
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

    /** Builds and installs the plan of the phase; the outcome of each planned feature by name. */
    Map<String, HookOutcome> install(HookKind kind, ConfigStore2 symbols, SettingsSnapshot settings) {
        HookRunner.results.clear();
        HookRunner.runHooks(HookRegistry.runHooks(kind, "com.baidu.tieba", symbols, settings), loader);
        Map<String, HookOutcome> outcomes = new HashMap<>();
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            outcomes.put(record.hookName, record.outcome);
        }
        return outcomes;
    }
}
