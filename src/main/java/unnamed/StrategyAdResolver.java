package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Strategy ad symbols (splash helper, CloseAdData, the zga class, the findType owners and their
 * blocked keys) and their install: constant returns for the first two, skipped calls for the zga
 * methods, type 0 for the blocked keys. INSTANCE is the install lock.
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
    public static final SymbolKey staticOwnerClassKey = group.hookCall("strategyAdFindTypeClass");
    public static final SymbolKey optionalOwnerClassKey = group.hookCall("strategyAdOptionalFindTypeClass");
    public static final SymbolKey blockedKeysKey = group.hookFlag("strategyAdBlockedKeys", true);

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
     * The static strategy targets: CallbackHooker 20 on the findType(String, ...) method of the
     * cached owner class, with the cached blocked keys. An owner that does not resolve hooks nothing.
     */
    public static void installStaticHooks(ClassLoader loader, ConfigStore2 store) {
        installFindTypeHook(loader, store, store.get(staticOwnerClassKey), "static");
    }

    /** Likewise for the optional owner (a second findType class not every host build has). */
    public static void installOptionalStaticHooks(ClassLoader loader, ConfigStore2 store) {
        installFindTypeHook(loader, store, store.get(optionalOwnerClassKey), "optionalStatic");
    }

    private static void installFindTypeHook(ClassLoader loader, ConfigStore2 store, Object ownerName, String label) {
        Class<?> owner = CachedMembers.type(loader, ownerName);
        List keys = (List) store.get(blockedKeysKey);
        Method findType = null;
        int found = 0;
        for (Method method : owner == null ? new Method[0] : owner.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals("findType") && method.getReturnType() == int.class && types.length > 0 && types[0] == String.class) {
                findType = method;
                found++;
            }
        }
        // An overloaded findType is ambiguous: nothing is hooked.
        if (found != 1 || keys == null || keys.isEmpty()) {
            HookLogger.debug("[StrategyAdHook] " + label + " findType target unavailable: " + ownerName);
            return;
        }
        findType.setAccessible(true);
        FeatureInstaller.newHookRecord(HookLogger.module, "StrategyAdHook.static", label, findType)
                .intercept(new CallbackHooker(20, new java.util.HashSet<>(keys)));
    }
}
