package unnamed;

import java.lang.reflect.Method;

/**
 * Symbols of the account-list dedup: the method that returns the saved accounts ("Class#method"),
 * the account class and its user-ID getter. No scan rule of the code writes them; the hook has no
 * setting, so the group reports no switch.
 */
public final class AccountListSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("AccountList");
    public static final SymbolKey listMethodKey = group.hookCall("accountListMethod");
    public static final SymbolKey accountClassKey = group.hookCall("accountClass");
    public static final SymbolKey uidGetterKey = group.hookCall("accountUidGetter");

    private AccountListSymbols() {
    }

    /** FilterHooker 0 on the account-list method; SKIPPED when a symbol does not resolve. */
    public static Object install(ConfigStore2 store, ClassLoader loader) {
        Method listMethod = CachedMembers.method(loader, store.get(listMethodKey), -1);
        Class<?> accountClass = CachedMembers.type(loader, store.get(accountClassKey));
        Method uidGetter = CachedMembers.method(accountClass, store.get(uidGetterKey), 0);
        if (listMethod == null || uidGetter == null) {
            HookLogger.info("[AccountListDedupHook] skipped: account list symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "account list symbols unavailable", 2);
        }
        FeatureInstaller.newHookRecord(HookLogger.module, "AccountListDedupHook", "hook:accountList", listMethod)
                .intercept(new FilterHooker(accountClass, uidGetter, 0));
        HookLogger.info("[AccountListDedupHook] hook INSTALLED: " + listMethod);
        return Unit.INSTANCE;
    }
}
