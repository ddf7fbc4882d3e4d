/*
 * Runs one feature's install callback and turns the result into a HookOutcome by checking it
 * against a shared registry of hook records. installFeature marks the current thread with a
 * per-feature error list, runs the callback, turns any throwable into a FAILED outcome and then
 * clears the mark. It then copies the registry's values while holding the registry's lock and
 * counts the records that carry the feature name. That count, the records' active flags, the
 * collected errors and the callback's own status decide the final status and message.
 * isHandleActive reads the registry in the same way to check one handle.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Executable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FeatureInstaller {
    /**
     * Set only while installFeature is running a callback on this thread. A second installFeature
     * on the same thread while it is set is refused as nested.
     */
    public static final ThreadLocal<NamedItemList> nestingGuard = new ThreadLocal<>();
    /**
     * Shared registry of hook records. Readers copy its values while holding its monitor and
     * iterate the copy outside the lock.
     */
    public static final CacheMap hookRegistry = new CacheMap(new SettingsMerger(9));

    public static HookBuilderImpl newHookRecord(XposedInterface xi, String featureName, String key, Executable targetMember) {
        return new HookBuilderImpl(xi, featureName, key, targetMember);
    }

    public static HookOutcome installFeature(String featureName, SwitchTaskRunner install) {
        // Refuses a nested installation on the same thread.
        if (nestingGuard.get() != null) {
            Checks.throwIllegalState("Nested feature installation: ".concat(featureName));
            return null;
        }
        NamedItemList namedItemList = new NamedItemList(featureName);
        nestingGuard.set(namedItemList);
        HookOutcome hookOutcome;
        try {
            hookOutcome = (HookOutcome) install.invoke();
        } catch (Throwable th) {
            try {
                // The throwable's class name and message are added as the newest error. That same
                // text becomes the message of the FAILED outcome.
                namedItemList.items.add(th.getClass().getSimpleName() + ": " + th.getMessage());
                hookOutcome = new HookOutcome(InstallStatus.FAILED, 0, (String) CollectionUtils.last(namedItemList.items), 2);
            } catch (Throwable inner) {
                // If building the failure outcome itself throws, the thread mark is still cleared
                // before rethrowing, so later installs on this thread are not refused as nested.
                nestingGuard.remove();
                throw inner;
            }
        }
        // Reached on both the normal path and the caught-failure path, so the mark never outlives
        // the call.
        nestingGuard.remove();
        CacheMap cacheMap = hookRegistry;
        List records;
        synchronized (cacheMap) {
            Collection values = cacheMap.entries.values();
            records = CollectionUtils.toList(values);
        }
        boolean anyFailed = false;
        int handleCount = 0;
        // Only records with this feature name count. anyFailed becomes true at the first matching
        // record that is inactive and then stays true.
        for (HookRecord hookRecord : (List<HookRecord>) records) {
            if (ObjectUtils.areEqual(hookRecord.featureName, featureName)) {
                handleCount++;
                if (!anyFailed && hookRecord.state.active) {
                    anyFailed = false;
                } else {
                    anyFailed = true;
                }
            }
        }
        InstallStatus installResult = InstallStatus.FAILED;
        InstallStatus returnedResult = hookOutcome != null ? hookOutcome.status : null;
        InstallStatus rolledBack = InstallStatus.ROLLED_BACK;
        // A rollback counts as clean only when the callback reported ROLLED_BACK and no records
        // remain for the feature. Otherwise it is ROLLBACK_FAILED.
        InstallStatus rollbackResult = returnedResult == rolledBack && handleCount == 0 ? rolledBack : InstallStatus.ROLLBACK_FAILED;
        // A reported rollback, or any inactive record, overrides every other case. When there are
        // no records, the outcome is SKIPPED only if no errors were collected and the callback did
        // not report FAILED. In every other no-record case installResult stays FAILED.
        if (returnedResult == rolledBack || returnedResult == InstallStatus.ROLLBACK_FAILED || anyFailed) {
            installResult = rollbackResult;
        } else if (handleCount != 0 || (namedItemList.items.isEmpty() && (hookOutcome != null ? hookOutcome.status : null) != InstallStatus.FAILED)) {
            if (handleCount != 0) {
                // Records exist. Collected errors, or a PARTIAL or FAILED report, give PARTIAL.
                // Otherwise a list count of zero gives ALREADY_INSTALLED, and anything else gives
                // INSTALLED. For example, two active records, no errors, a non-zero count and an
                // INSTALLED report give INSTALLED.
                if (!namedItemList.items.isEmpty() || (hookOutcome != null ? hookOutcome.status : null) == InstallStatus.PARTIAL || (hookOutcome != null ? hookOutcome.status : null) == InstallStatus.FAILED) {
                    installResult = InstallStatus.PARTIAL;
                } else if (namedItemList.count == 0) {
                    installResult = InstallStatus.ALREADY_INSTALLED;
                } else {
                    installResult = InstallStatus.INSTALLED;
                }
            } else {
                installResult = InstallStatus.SKIPPED;
            }
        }
        String message = null;
        String outcomeMessage;
        // The callback's own message takes priority. Next come the collected errors joined with ";
        // ". Last comes a fixed note when there are no records. With records and no errors, the
        // message stays null.
        if (hookOutcome != null && (outcomeMessage = hookOutcome.message) != null) {
            message = outcomeMessage;
        } else {
            ArrayList errors = namedItemList.items;
            if (errors.isEmpty()) {
                errors = null;
            }
            if (errors != null) {
                message = CollectionUtils.joinToString(errors, "; ", null, null, 62);
            } else if (handleCount == 0) {
                message = "no hook handles installed";
            }
        }
        return new HookOutcome(installResult, handleCount, message);
    }

    /**
     * Handles are compared by identity. The result is true only when a registry record holds this
     * exact handle and is active.
     */
    public static boolean isHandleActive(XposedInterface.HookHandle hookHandle) {
        CacheMap cacheMap = hookRegistry;
        List records;
        synchronized (cacheMap) {
            Collection values = cacheMap.entries.values();
            records = CollectionUtils.toList(values);
        }
        if (!records.isEmpty()) {
            for (HookRecord hookRecord : (List<HookRecord>) records) {
                if (hookRecord.handle == hookHandle && hookRecord.state.active) {
                    return true;
                }
            }
        }
        return false;
    }
}
