package unnamed;

import io.github.libxposed.api.XposedInterface;

/**
 * A hook placed through the framework and registered in FeatureInstaller.hookRegistry. Its
 * handle unhooks the framework hook and marks the record inactive.
 */
public final class HookRecord {
    public final String featureName;
    public final HookKey key;
    public final State state = new State();
    public final XposedInterface.HookHandle handle;

    public static final class State {
        public volatile boolean active = true;
    }

    public HookRecord(String featureName, HookKey key, XposedInterface.HookHandle frameworkHandle) {
        this.featureName = featureName;
        this.key = key;
        this.handle = new HookHandleImpl(this, frameworkHandle);
    }
}
