/*
 * Installs each entry of a HookInstallPlan in order and times each one. A thrown error becomes a
 * FAILED outcome, so one bad entry does not stop the rest. Each outcome is stored in the static
 * results map under "phase:id" and then logged. getResults returns a snapshot list; writers and
 * readers both lock the map itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class HookRunner {
    public static final LinkedHashMap results = new LinkedHashMap();

    public static void runHooks(HookInstallPlan plan, ClassLoader loader) {
        Iterator iterator = ((ArrayList) plan.entries).iterator();
        while (iterator.hasNext()) {
            HookInstallEntry entry = (HookInstallEntry) iterator.next();
            long startedAt = System.nanoTime();
            HookOutcome result;
            try {
                String id = entry.id;
                ThreadLocal guard = FeatureInstaller.nestingGuard;
                // installFeature gets a SwitchTaskRunner that carries the entry and the loader,
                // and the HookOutcome it returns is recorded as is.
                result = FeatureInstaller.installFeature(id, new SwitchTaskRunner(entry, loader, 5));
            } catch (Throwable caught) {
                HookLogger logger = HookLogger.INSTANCE;
                HookLogger.logError(caught);
                // The failure detail reads "SimpleName: message", e.g. "IllegalStateException: bad
                // symbol".
                result = new HookOutcome(
                        InstallStatus.FAILED,
                        0,
                        CommonUtils.concat3(caught.getClass().getSimpleName(), ": ", caught.getMessage()),
                        2
                );
            }
            long durationNanos = System.nanoTime() - startedAt;
            HookInstallRecord finalResult = new HookInstallRecord(
                    plan.processName,
                    plan.phase,
                    entry.id,
                    result,
                    durationNanos
            );
            synchronized (results) {
                // A repeated phase and id overwrites the earlier record but keeps its original
                // insertion position in the LinkedHashMap.
                results.put((plan.phase + ":") + entry.id, finalResult);
            }
            // Status ordinals 2, 4, 5 and 6 are logged as warnings; every other status is logged
            // at debug level only when verbose logging is on.
            switch (result.status.ordinal()) {
                case 2:
                case 4:
                case 5:
                case 6: {
                    HookLogger logger = HookLogger.INSTANCE;
                    HookLogger.logWarn(finalResult.toLogString());
                    break;
                }
                default: {
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.logDebug(finalResult.toLogString());
                    }
                    break;
                }
            }
        }
    }

    public static List getResults() {
        synchronized (results) {
            // Values are copied under the lock, so callers can iterate without holding it.
            return CollectionUtils.toList(results.values());
        }
    }
}
