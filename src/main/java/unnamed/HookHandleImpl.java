package unnamed;

import io.github.libxposed.api.XposedInterface;

/**
 * The handle callers get for a registered hook: unhooking marks the record inactive, removes the
 * framework hook once and drops the record from the registry.
 */
public final class HookHandleImpl implements XposedInterface.HookHandle {
    public final HookRecord record;
    public final XposedInterface.HookHandle frameworkHandle;

    public HookHandleImpl(HookRecord record, XposedInterface.HookHandle frameworkHandle) {
        this.record = record;
        this.frameworkHandle = frameworkHandle;
    }

    @Override
    public void unhook() {
        CacheMap registry = FeatureInstaller.hookRegistry;
        synchronized (registry) {
            if (!record.state.active) {
                return;
            }
            // A framework unhook that throws leaves the inactive record registered, which the
            // install classification reports as a failed rollback.
            record.state.active = false;
            frameworkHandle.unhook();
            registry.entries.remove(record.key);
        }
    }
}
