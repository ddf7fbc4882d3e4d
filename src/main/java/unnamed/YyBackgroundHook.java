/*
 * Hook for the YyBackground feature. applyHooks scans a class loader for probes that are ready and
 * stores the target names and a readiness method name in the config. resolveList turns those
 * stored values into one FOUND or MISSING status for each probe family, plus one for Readiness.
 * resolveMap condenses them into a single disable_yy_background entry. matchesClassLoader checks
 * that the stored names still resolve in a given loader.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class YyBackgroundHook extends HookRegistry2 {
    public static final YyBackgroundHook instance = new YyBackgroundHook("YyBackground");
    /**
     * Holds the list of probe family names kept by the last scan; readinessKey holds the name of
     * the readiness method, or null.
     */
    public static final SymbolKey targetsFlag = YyBackgroundHook.instance.hookFlag("yyBackgroundTargets", false);
    public static final SymbolKey readinessKey = YyBackgroundHook.instance.hookCall("yyBackgroundReadiness");
    public static final List rules = CollectionUtils.listOfSingle(new PointOwner("YyBackground.", CollectionUtils.listOfSingle("disable_yy_background"), true));

    public YyBackgroundHook(String name) {
        super(name);
    }

    @Override // unnamed.HookRegistry2
    public final Map resolveMap(ConfigStore2 config) {
        List hookPointStatuses = resolveList(config);
        ArrayList list = new ArrayList();
        for (Object obj : hookPointStatuses) {
            // Keeps only statuses that are not FOUND; their names form the list of missing hook
            // points.
            if (!((HookPointStatus) obj).state.equals("FOUND")) {
                list.add(obj);
            }
        }
        List hookPointList = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            hookPointList.add(((HookPointStatus) it.next()).name);
        }
        // With no missing points the entry is "full"; otherwise, for example with only Readiness
        // missing, it is "disabled" and lists YyBackground.Readiness.
        Map singletonMap = Collections.singletonMap("disable_yy_background", new HookEntry(hookPointList.isEmpty() ? "full" : "disabled", hookPointList, null, 4));
        singletonMap.getClass();
        return singletonMap;
    }

    @Override // unnamed.HookRegistry2
    public final List getFallbackList() {
        return rules;
    }

    @Override // unnamed.HookRegistry2
    public final boolean matchesClassLoader(ConfigStore2 config, ClassLoader classLoader) {
        List collection = (List) config.get(targetsFlag);
        String readiness = (String) config.get(readinessKey);
        try {
            // A duplicate name throws here, and the catch below turns that into false.
            if (collection != null && collection.size() != CollectionUtils.toList(CollectionUtils.toSet(collection)).size()) {
                throw new IllegalStateException("Check failed.");
            }
            Iterator iterator = (collection == null ? EmptyList.INSTANCE : collection).iterator();
            while (iterator.hasNext()) {
                // Each stored name must map to a probe family and resolve in this loader; a name
                // that valueOf cannot map, or a method not found, throws. A null list checks
                // nothing.
                UiUtils.findTargetMethod(classLoader, YyBackgroundMethod.valueOf((String) iterator.next()));
            }
            if (readiness != null) {
                UiUtils.findNamedMethod(classLoader, readiness);
            }
            return true;
        } catch (Throwable error) {
            String message = ProgressReporter.describeError(error);
            if (ProgressReporter.isRecoverable("YyBackground.Cache", error)) {
                ReflectCache cache = ReflectCacheHolder.current();
                if (cache != null && cache.shouldLog("YyBackground.Cache")) {
                    ProgressReporter.logDebug(null, message, "YyBackground.Cache recoverable probe skipped: ");
                }
                return false;
            }
            ReflectCache cache = ReflectCacheHolder.current();
            if (cache == null || cache.errors == null) {
                ProgressReporter.logError(null, "YyBackground.Cache scan exception: ".concat(message));
                return false;
            }
            ProgressReporter.logFailure(null, "YyBackground.Cache", cache.errors, message);
            return false;
        }
    }

    @Override // unnamed.HookRegistry2
    public final List resolveList(ConfigStore2 config) {
        config.getClass();
        List targets = (List) config.get(targetsFlag);
        EmptyList empty = EmptyList.INSTANCE;
        if (targets == null) {
            targets = empty;
        }
        // Targets count only when they hold no duplicates and each one names a known probe family
        boolean complete = targets.size() == CollectionUtils.toList(CollectionUtils.toSet(targets)).size();
        if (complete) {
            outer:
            for (Object target : targets) {
                for (Object family : YyBackgroundMethod.entries) {
                    if (ObjectUtils.areEqual(((YyBackgroundMethod) family).name(), target)) {
                        continue outer;
                    }
                }
                complete = false;
                break;
            }
        }
        List families = YyBackgroundMethod.entries;
        List probes = new ArrayList(CollectionUtils.sizeOrDefault(families, 10));
        Iterator iterator = families.iterator();
        while (iterator.hasNext()) {
            YyBackgroundMethod probeFamily = (YyBackgroundMethod) iterator.next();
            // A family is FOUND only when the whole list passed the checks; for example, targets
            // of A and A fail the duplicate check, so every family, A included, is MISSING.
            Pair pair = new Pair(probeFamily.name(), Boolean.valueOf(complete && targets.contains(probeFamily.name())));
            probes.add(pair);
        }
        CharSequence readiness = (CharSequence) config.get(readinessKey);
        // A null or blank readiness name makes the Readiness probe MISSING.
        Boolean bool = Boolean.valueOf(!(readiness == null || StringUtils.isBlank(readiness)));
        List result = CollectionUtils.plus(probes, new Pair("Readiness", bool));
        List members = new ArrayList(CollectionUtils.sizeOrDefault(result, 10));
        Iterator pairIterator = result.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            String probeName = (String) pair.first;
            boolean pass = ((Boolean) pair.second).booleanValue();
            String patternName = CommonUtils.concat("YyBackground.", probeName);
            String state = pass ? "FOUND" : "MISSING";
            // A missing probe carries its own name in the states list; a found one carries an
            // empty list.
            List states = pass ? empty : CollectionUtils.listOfSingle(probeName);
            String hookId = CommonUtils.concat("YY background initialization: ", probeName);
            HookPointStatus probeStatus = new HookPointStatus(patternName, state, hookId, states);
            members.add(probeStatus);
        }
        return members;
    }

    @Override // unnamed.HookRegistry2
    public final void applyHooks(WindowHelper apply, ConfigBuilder config) {
        ProgressReporter progressReporter = (ProgressReporter) apply.toastCtor;
        ArrayList failureCollector = (ArrayList) apply.errorSink;
        // If the scan throws, these defaults are still stored, an empty target list and no
        // readiness name, so resolveList then reports every probe MISSING.
        Pair pair = new Pair(EmptyList.INSTANCE, null);
        try {
            pair = UiUtils.scanReadyProbes((ClassLoader) apply.showMethod, progressReporter);
        } catch (Throwable error) {
            ProgressReporter.logFailure(progressReporter, "YyBackground", failureCollector, ProgressReporter.describeError(error));
        }
        // Both keys are written on every run, so each scan replaces what the previous one stored.
        config.put(targetsFlag, pair.first);
        config.put(readinessKey, pair.second);
    }
}
