package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Strategy ad symbols (splash helper, CloseAdData, the zga class) and their install: constant
 * returns for the first two, skipped calls for the zga methods. INSTANCE is the install lock.
 */
public final class StrategyAdResolver {
    public static final StrategyAdResolver INSTANCE = new StrategyAdResolver();
    public static final AdSymbolGroup group = new AdSymbolGroup("StrategyAd");
    public static final SymbolKey splashHelperClassKey = group.hookCall("splashAdHelperClass");
    public static final SymbolKey splashHelperMethodKey = group.hookCall("splashAdHelperMethod");
    public static final SymbolKey closeAdSearchKey = group.hookCall("closeAdDataClass");
    public static final SymbolKey closeAdListKey = group.hookCall("closeAdDataMethodG1");
    public static final SymbolKey closeAdScanKey = group.hookCall("closeAdDataMethodJ1");
    public static final SymbolKey zgaClassKey = group.hookCall("zgaClass");
    public static final SymbolKey zgaMethodsKey = group.hookFlag("zgaMethods", true);

    public static boolean symbolInstalled;
    public static boolean staticInstalled;

    static {
        group.requireAny("block_ad_strategy", splashHelperMethodKey, closeAdListKey, closeAdScanKey, zgaMethodsKey);
    }

    /**
     * The one method of className named methodName whose return type holds value (boolean for a
     * Boolean, int for an Integer), paired with value; null when absent or ambiguous.
     */
    public static ConstantReturnMethodSymbols scanConstantReturnMethod(ClassLoader loader, String className, String methodName, Object value, String label) {
        if (className == null || methodName == null || StringUtils.isBlank(className) || StringUtils.isBlank(methodName)) {
            return null;
        }
        Class cls = HookSymbolResolver.loadClassSafely(loader, className);
        if (cls == null) {
            HookLogger.debug("[StrategyAdHook] " + label + " class NOT FOUND: " + className);
            return null;
        }
        Class expected = value instanceof Boolean ? boolean.class : int.class;
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals(methodName) || method.getReturnType() != expected) {
                continue;
            }
            if (found != null) {
                HookLogger.debug("[StrategyAdHook] " + label + " ambiguous: " + className + "." + methodName);
                return null;
            }
            found = method;
        }
        if (found == null) {
            HookLogger.debug("[StrategyAdHook] " + label + " method NOT FOUND: " + className + "." + methodName);
            return null;
        }
        found.setAccessible(true);
        return new ConstantReturnMethodSymbols(found, value);
    }

    /** The zga class's listed methods that exist (each name once). */
    public static List resolve(ConfigStore2 store, ClassLoader loader) {
        ArrayList<Method> methods = new ArrayList<>();
        String className = (String) store.get(zgaClassKey);
        List names = (List) store.get(zgaMethodsKey);
        Class cls = className == null || StringUtils.isBlank(className) ? null : HookSymbolResolver.loadClassSafely(loader, className);
        if (cls == null || names == null) {
            return methods;
        }
        for (Method method : cls.getDeclaredMethods()) {
            if (names.contains(method.getName()) && !Modifier.isAbstract(method.getModifiers())) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        return methods;
    }

    public static void installConstantReturnHook(Object value, Method method) {
        FeatureInstaller.newHookRecord(HookLogger.module, "StrategyAdHook.symbols", "constantReturn", method)
                .intercept(new ConstantReturnMethodSymbols(method, value));
    }

    /** Each zga method is skipped (ForumAdInstallStep.skippedValue). */
    public static void installSymbolHooks(List methods) {
        for (Object item : methods) {
            Method method = (Method) item;
            Object value = ForumAdInstallStep.skippedValue(method.getReturnType());
            FeatureInstaller.newHookRecord(HookLogger.module, "StrategyAdHook.symbols", "symbol", method)
                    .intercept(new ConstantReturnMethodSymbols(method, value));
        }
    }

    /**
     * The static strategy targets (the findType owner and its blocked keys, CallbackHooker 20) are
     * not named in the first commit, so nothing is hooked here.
     */
    public static void installStaticHooks(ClassLoader loader) {
        HookLogger.debug("[StrategyAdHook] static targets not named in this build");
    }

    public static void installOptionalStaticHooks(ClassLoader loader) {
        HookLogger.debug("[StrategyAdHook] optional static targets not named in this build");
    }
}
