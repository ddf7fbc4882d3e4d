package unnamed;

import com.forbidad4tieba.hook.MainHook;

/**
 * Installs the forum top shift block: the bottom sheet's setup runs in native mode 3 and its init
 * scroll goes straight to the terminal state (getMaxScroll).
 */
public final class ForumTopShiftInstaller {
    /** False when these symbols' hooks are already in place. */
    public static boolean install(MainHook module, ForumTopShiftSymbols symbols) {
        if (!ForumTopShiftHook.installedTargets.add(ObjectUtils.methodKey(symbols.initScrollMethod))) {
            return false;
        }
        try {
            FeatureInstaller.newHookRecord(module, "ForumNativeTopShiftBlockHook", "hook:setupMethod", symbols.setupMethod)
                    .intercept(new ForumTopShiftHook(symbols, 0));
            FeatureInstaller.newHookRecord(module, "ForumNativeTopShiftBlockHook", "hook:initScrollMethod", symbols.initScrollMethod)
                    .intercept(new ForumTopShiftHook(symbols, 1));
        } catch (Throwable e) {
            ForumTopShiftHook.installedTargets.remove(ObjectUtils.methodKey(symbols.initScrollMethod));
            throw e;
        }
        return true;
    }
}
