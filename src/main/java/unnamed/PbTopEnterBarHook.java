/*
 * Defines the "PbTopEnterBar" hook group, which has four symbol keys: controller class, initialize
 * method, container field and navigation bar field. applyHooks runs the structure scan and writes
 * the four values into the config writer. resolveTarget later reads them back, builds a
 * TargetStructure and resolves it against a class loader. resolveMap, resolveList and
 * getFallbackList report on the single point "PbTopEnterBarBlockHook" under the feature key
 * "hide_pb_top_enter_bar".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PbTopEnterBarHook extends HookRegistry2 {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the static block below
     * calls hookCall on it.
     */
    public static final PbTopEnterBarHook INSTANCE = new PbTopEnterBarHook("PbTopEnterBar");
    public static final SymbolKey controllerClassKey;
    public static final SymbolKey initializeMethodKey;
    public static final SymbolKey containerFieldKey;
    public static final SymbolKey navigationBarFieldKey;
    public static final Registry symbols;
    public static final List hooks4 = CollectionUtils.listOf(new PointOwner("PbTopEnterBarBlockHook", CollectionUtils.listOf("hide_pb_top_enter_bar"), false));

    static {
        controllerClassKey = INSTANCE.hookCall("pbTopEnterBarControllerClass");
        initializeMethodKey = INSTANCE.hookCall("pbTopEnterBarInitializeMethod");
        containerFieldKey = INSTANCE.hookCall("pbTopEnterBarContainerField");
        navigationBarFieldKey = INSTANCE.hookCall("pbTopEnterBarNavigationBarField");
        // The registry holds the four keys together, so toReport, hasMismatch and collectValues
        // always look at the same set.
        symbols = new Registry(controllerClassKey, initializeMethodKey, containerFieldKey, navigationBarFieldKey);
    }

    public PbTopEnterBarHook(String str) {
        super(str);
    }

    @Override
    public final Map resolveMap(ConfigStore2 symbolEntries) {
        HookEntry report = symbols.toReport(symbolEntries);
        Map singletonMap = Collections.singletonMap("hide_pb_top_enter_bar", report);
        singletonMap.getClass();
        return singletonMap;
    }

    @Override
    public final List getFallbackList() {
        return hooks4;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 symbolEntries, ClassLoader classLoader) {
        return !symbols.hasMismatch(symbolEntries)
                || resolveTarget(symbolEntries, classLoader) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 symbolEntries) {
        // Builds one status row whose text joins the four symbols. For example, controller "a.B",
        // method "c", container "d" and navigation "e" give "a.B.c() container=d navigation=e".
        ArrayList list = CommonUtils.newEmptyList(symbolEntries);
        Object obj = symbolEntries.get(controllerClassKey);
        Object obj2 = symbolEntries.get(initializeMethodKey);
        Object obj3 = symbolEntries.get(containerFieldKey);
        Object obj4 = symbolEntries.get(navigationBarFieldKey);
        list.add(HookPointStatus.of("PbTopEnterBarBlockHook",
                CommonUtils.buildObjects(obj, ".", obj2, "() container=", obj3).append(" navigation=").append(obj4).toString(), "MISSING", symbols.collectValues(symbolEntries)));
        return CollectionUtils.toList(list);
    }

    public static ResolvedTarget resolveTarget(ConfigStore2 symbolEntries, ClassLoader classLoader) {
        classLoader.getClass();
        HookEntry report = symbols.toReport(symbolEntries);
        // Resolution is tried only when the report is enabled; otherwise the method skips straight
        // to the "incomplete scan symbols" warning.
        if (report.isEnabled()) {
            try {
                // The four values are cast to String; a ClassCastException is caught by the
                // Throwable handler below.
                ResolvedTarget target = ResolvedTarget.resolve(new TargetStructure((String) symbolEntries.get(controllerClassKey),
                        (String) symbolEntries.get(initializeMethodKey), (String) symbolEntries.get(containerFieldKey),
                        (String) symbolEntries.get(navigationBarFieldKey)), classLoader);
                // A null result is logged as a changed structure, and the method still returns
                // null.
                if (target == null) {
                    if (HookLogger.sink != null) {
                        HookLogger logger2_warn = HookLogger.INSTANCE;
                        HookLogger.warn("[PbTopEnterBarBlockHook] skipped: cached target structure changed");
                    }
                    return target;
                }
                return target;
            } catch (Throwable th) {
                String message = CommonUtils.concat("[PbTopEnterBarBlockHook] symbol resolve FAILED: ",
                        th.getMessage());
                if (HookLogger.sink != null) {
                    HookLogger logger2_warn = HookLogger.INSTANCE;
                    HookLogger.warn(message);
                }
                if (HookLogger.sink == null) {
                    return null;
                }
                HookLogger.logThrowable(th);
                return null;
            }
        }
        // Both paths that reach here return null; the warning is written only when a sink exists.
        if (HookLogger.sink == null) {
            return null;
        }
        if (HookLogger.sink != null) {
            HookLogger.warn("[PbTopEnterBarBlockHook] skipped: incomplete scan symbols");
        }
        return null;
    }

    @Override
    public final void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        ProgressReporter classInfo = (ProgressReporter) helper.toastCtor;
        ArrayList errorLog = (ArrayList) helper.errorSink;
        // All-null default, so if the scan throws, each of the four keys is still written, as
        // null.
        TargetStructure targetStructure = new TargetStructure(null, null, null, null);
        try {
            targetStructure = PbTopEnterBarHook.scanStructure((ClassLoader) helper.showMethod, classInfo);
        } catch (Throwable th) {
            ProgressReporter.logFailure(classInfo, "PbTopEnterBarBlockHook", errorLog, ProgressReporter.describeError(th));
        }
        // These writes run whether the scan succeeded or failed.
        writer.setValue(controllerClassKey, targetStructure.controllerClass);
        writer.setValue(initializeMethodKey, targetStructure.initializeMethod);
        writer.setValue(containerFieldKey, targetStructure.containerField);
        writer.setValue(navigationBarFieldKey, targetStructure.navigationBarField);
    }

    /**
     * The DexKit scan of the top enter bar structure. The code holds no rule that finds the
     * controller, so the scan reports the structure as not found.
     */
    public static TargetStructure scanStructure(ClassLoader classLoader, ProgressReporter reporter) {
        throw new IllegalStateException("no scan rule for the pb top enter bar controller");
    }
}
