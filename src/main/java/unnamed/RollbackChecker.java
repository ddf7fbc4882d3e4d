/*
 * Turns the current HookManager's rollback results into a HookOutcome.
 */
package unnamed;

import java.util.Collection;

public final class RollbackChecker {
    public static final RollbackChecker INSTANCE = new RollbackChecker();

    public static volatile HookManager rollbackSource;

    public static HookOutcome buildRollbackResult(String caller) {
        Collection results = null;
        HookManager source = rollbackSource;
        if (source != null) {
            results = source.rollback();
        }
        if (results == null) {
            results = EmptyList.INSTANCE;
        }
        if (results.isEmpty()) {
            rollbackSource = null;
            // No results (no source, a null return, or an empty collection) gives SKIPPED with
            // count 0. The source is also cleared, so later calls skip as well.
            return new HookOutcome(InstallStatus.SKIPPED, 0, caller, 2);
        }
        // Any non-empty result is treated as failure. The status is ROLLBACK_FAILED, and the
        // message is the caller text followed by the results joined with "; ".
        InstallStatus result = InstallStatus.ROLLBACK_FAILED;
        // rollbackSource is read again here. If it is now null, or has no installed collection,
        // the count is 0.
        HookManager mgr = rollbackSource;
        int installedCount = (mgr != null && mgr.installed != null)
                ? mgr.installed.size() : 0;
        StringBuilder msg = new StringBuilder();
        msg.append(caller);
        msg.append("; ");
        msg.append(CollectionUtils.joinToString(results, "; ", null, null, 62));
        return new HookOutcome(result, installedCount, msg.toString());
    }
}
