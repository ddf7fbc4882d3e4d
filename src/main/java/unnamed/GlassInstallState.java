package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome bookkeeping of the glass install: the registry that holds every hook handle, the
 * handles of the run in progress (pending) and of a completed run (active), and the rollback of
 * a run that hooked too little or threw.
 */
public final class GlassInstallState {
    public final GlassRegistry registry;
    public volatile List pendingHandles;
    public volatile List activeHandles;
    public int failureCount;

    public GlassInstallState(GlassRegistry registry) {
        this.registry = registry;
        this.pendingHandles = registry.handles;
    }

    /**
     * Unhooks every handle; those that fail to unhook stay. ROLLED_BACK when none stayed, else
     * ROLLBACK_FAILED with their count.
     */
    public HookOutcome rollback(String message) {
        ArrayList remaining = new ArrayList();
        synchronized (registry.handles) {
            for (Object item : registry.handles) {
                try {
                    ((XposedInterface.HookHandle) item).unhook();
                } catch (Throwable e) {
                    remaining.add(item);
                }
            }
            registry.handles.clear();
            registry.handles.addAll(remaining);
        }
        activeHandles = null;
        HookLogger.warn(message);
        return new HookOutcome(remaining.isEmpty() ? InstallStatus.ROLLED_BACK : InstallStatus.ROLLBACK_FAILED, remaining.size(), message);
    }
}
