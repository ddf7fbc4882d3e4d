package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Resolves and caches four symbols for the top enter bar, exposed under the hide_pb_top_enter_bar
 * setting.
 */
public final class PbTopEnterBarHook extends SymbolFeature {
    /**
     * INSTANCE is initialised before the static block, so defineKey can be called on it there.
     */
    public static final PbTopEnterBarHook INSTANCE = new PbTopEnterBarHook("PbTopEnterBar");
    public static final SymbolKey controllerClassKey;
    public static final SymbolKey initializeMethodKey;
    public static final SymbolKey containerFieldKey;
    public static final SymbolKey navigationBarFieldKey;
    public static final Registry symbols;
    public static final List hooks4 = ArrayUtils.listOf(new HookSpec2("PbTopEnterBarBlockHook", ArrayUtils.listOf("hide_pb_top_enter_bar"), false));

    static {
        controllerClassKey = INSTANCE.defineKey("pbTopEnterBarControllerClass");
        initializeMethodKey = INSTANCE.defineKey("pbTopEnterBarInitializeMethod");
        containerFieldKey = INSTANCE.defineKey("pbTopEnterBarContainerField");
        navigationBarFieldKey = INSTANCE.defineKey("pbTopEnterBarNavigationBarField");
        // The registry is built only after all four keys exist; its order matches the writes in
        // applyHooks.
        symbols = new Registry(controllerClassKey, initializeMethodKey, containerFieldKey, navigationBarFieldKey);
    }

    public PbTopEnterBarHook(String str) {
        super(str);
    }

    @Override
    public final Map resolveMap(ConfigStore symbolEntries) {
        BatchReader report = symbols.toReport(symbolEntries);
        Map singletonMap = Collections.singletonMap("hide_pb_top_enter_bar", report);
        singletonMap.getClass();
        return singletonMap;
    }

    @Override
    public final List getFallbackList() {
        return hooks4;
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore symbolEntries, ClassLoader classLoader) {
        // Cached symbols with no mismatch are accepted directly; otherwise the cached structure
        // must still resolve against this class loader.
        return !symbols.hasMismatch(symbolEntries)
                || resolveTarget(symbolEntries, classLoader) != null;
    }

    @Override
    public final List resolveList(ConfigStore symbolEntries) {
        ArrayList list = LogUtil.newEmptyList(symbolEntries);
        Object obj = symbolEntries.get(controllerClassKey);
        Object obj2 = symbolEntries.get(initializeMethodKey);
        Object obj3 = symbolEntries.get(containerFieldKey);
        Object obj4 = symbolEntries.get(navigationBarFieldKey);
        // Output is one line such as "Ctrl.init() container=a navigation=b".
        list.add(ViewUtils.describe("PbTopEnterBarBlockHook",
                LogUtil.buildObjects(obj, ".", obj2, "() container=", obj3).append(" navigation=").append(obj4).toString(), "MISSING", symbols.collectValues(symbolEntries)));
        return CollectionUtils.toList(list);
    }

    /**
     * Returns null when symbols are incomplete, when the cached structure no longer matches, or
     * when resolving throws; it never throws itself. Warnings are written only when logSink is
     * set.
     */
    public static ResolvedTarget resolveTarget(ConfigStore symbolEntries, ClassLoader classLoader) {
        // A null class loader throws here, before any symbol is read.
        classLoader.getClass();
        BatchReader report = symbols.toReport(symbolEntries);
        if (report.isComplete()) {
            try {
                ResolvedTarget target = ArrayUtils.resolveStructure(new TargetStructure((String) symbolEntries.get(controllerClassKey),
                        (String) symbolEntries.get(initializeMethodKey), (String) symbolEntries.get(containerFieldKey),
                        (String) symbolEntries.get(navigationBarFieldKey)), classLoader);
                if (target == null) {
                    if (MathUtils.logSink != null) {
                        Logger2 logger2_warn = Logger2.INSTANCE;
                        Logger2.warn("[PbTopEnterBarBlockHook] skipped: cached target structure changed");
                    }
                    return target;
                }
                return target;
            } catch (Throwable th) {
                String message = ChainArgs.concat("[PbTopEnterBarBlockHook] symbol resolve FAILED: ",
                        th.getMessage());
                if (MathUtils.logSink != null) {
                    Logger2 logger2_warn = Logger2.INSTANCE;
                    Logger2.warn(message);
                }
                if (MathUtils.logSink == null) {
                    return null;
                }
                Logger2 logger2_err = Logger2.INSTANCE;
                Logger2.logThrowable(th);
                return null;
            }
        }
        if (MathUtils.logSink == null) {
            return null;
        }
        if (MathUtils.logSink != null) {
            Logger2 logger2_warn = Logger2.INSTANCE;
            Logger2.warn("[PbTopEnterBarBlockHook] skipped: incomplete scan symbols");
        }
        return null;
    }

    @Override
    public final void applyHooks(GlassHelper helper, SymbolWriter writer) {
        ClassInfo classInfo = (ClassInfo) helper.classInfo;
        ArrayList errorLog = (ArrayList) helper.errors;
        // Starts with all-null fields, so a failed scan still writes every key, as null.
        TargetStructure targetStructure = new TargetStructure(null, null, null, null);
        try {
            targetStructure = ArrayUtils.scanStructure((ClassLoader) helper.classLoader, classInfo);
        } catch (Throwable th) {
            // The scan error is recorded and not rethrown, so the four writes below always run.
            ObjectUtils.recordFailure(classInfo, "PbTopEnterBarBlockHook", errorLog, ObjectUtils.describeError(th));
        }
        writer.setValue(controllerClassKey, targetStructure.controllerClass);
        writer.setValue(initializeMethodKey, targetStructure.initializeMethod);
        writer.setValue(containerFieldKey, targetStructure.containerField);
        writer.setValue(navigationBarFieldKey, targetStructure.navigationBarField);
    }
}
