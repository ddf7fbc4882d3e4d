/*
 * Hooks the host's post page fun-ad AB test switches to the post page ad-block setting. install
 * loads the helper class through the given loader and looks up each name in switches. It hooks
 * only those that are static, parameterless and return boolean, and collects the rest as missing.
 * The outcome is SKIPPED when nothing was hooked, PARTIAL when some names were missing, and null
 * when all were hooked.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Installer of PostPageAdAbHook (TiebaPbHookModule 20): the host's post page fun-ad AB switches
 * (UbsABTestHelper.isPbCommentFunAdABTest / isPbPageBannerFunAdSdkTest) answer false while post
 * page ad blocking is on (CallbackHooker kind 0).
 */
public final class PostPageAdAbInstaller {
    public static final String[] switches = {"isPbCommentFunAdABTest", "isPbPageBannerFunAdSdkTest"};

    public static HookOutcome install(ClassLoader loader) {
        if (HookLogger.module == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "module unavailable", 2);
        }
        Class helper = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tbadk.abtest.UbsABTestHelper");
        if (helper == null) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "class not found: com.baidu.tbadk.abtest.UbsABTestHelper", 2);
        }
        // The supplier reads the setting each time it is invoked, not once at install time.
        ResultSupplier enabled = () -> HookConfig.settings.isPostPageAdBlockEnabled;
        ArrayList<String> missing = new ArrayList<>();
        int hooked = 0;
        for (String name : switches) {
            Method method;
            try {
                method = helper.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
                method = null;
            }
            // getDeclaredMethod(name) with no parameter types finds only the no-argument overload.
            // A method that exists but is not static or does not return boolean also counts as
            // missing.
            if (method == null || !Modifier.isStatic(method.getModifiers()) || method.getReturnType() != boolean.class) {
                missing.add(name);
                continue;
            }
            method.setAccessible(true);
            FeatureInstaller.newHookRecord(HookLogger.module, "PostPageAdAbHook", name, method).intercept(new CallbackHooker(0, enabled));
            hooked++;
        }
        if (hooked == 0) {
            return new HookOutcome(InstallStatus.SKIPPED, 0, "missing " + String.join(", ", missing), 2);
        }
        // Example: if isPbCommentFunAdABTest is hooked and the other is absent, the result is
        // PARTIAL with 1 and "missing isPbPageBannerFunAdSdkTest".
        return missing.isEmpty() ? null : new HookOutcome(InstallStatus.PARTIAL, hooked, "missing " + String.join(", ", missing));
    }
}
