package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Symbols of the mini-program preload: its dispatch and schedule methods ("Class#method"), found
 * by VideoDisableScanner.findSwanPreloadTargets. disableSwitch tells which of them are missing.
 */
public final class SwanPreloadFeature extends AdSymbolGroup {
    public static final SwanPreloadFeature disableSwitch = new SwanPreloadFeature("SwanPreload");
    public static final SymbolKey dispatchKey = disableSwitch.hookCall("swanPreloadDispatchMethod");
    public static final SymbolKey scheduleKey = disableSwitch.hookCall("swanPreloadScheduleMethod");

    static {
        disableSwitch.require("disable_swan_preload", dispatchKey, scheduleKey);
    }

    public SwanPreloadFeature(String name) {
        super(name);
    }

    /** The names of the preload symbols the store lacks (empty when both are there). */
    public final List resolve(ConfigStore2 store) {
        ArrayList<String> missing = new ArrayList<>();
        for (SymbolKey key : new SymbolKey[]{dispatchKey, scheduleKey}) {
            if (!isPresent(store.get(key))) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    @Override
    public void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        Pair targets = VideoDisableScanner.findSwanPreloadTargets((ClassLoader) windowHelper.showMethod, (ProgressReporter) windowHelper.toastCtor);
        configBuilder.setValue(dispatchKey, targets.first);
        configBuilder.setValue(scheduleKey, targets.second);
    }
}
