package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Symbols of the enter-forum web filter, from the cache alone (the code holds no scan for them):
 * the controller's web load method ("Class#method", the URL first), the controller field holding
 * its WebView, and the name of the WebView's setForceCommon(boolean).
 */
public final class EnterForumWebKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("EnterForumWeb");
    public static final SymbolKey webLoadMethodKey = group.hookCall("enterForumWebLoadMethod");
    public static final SymbolKey webViewFieldKey = group.hookCall("enterForumWebViewField");
    public static final SymbolKey setForceCommonMethodKey = group.hookCall("enterForumWebSetForceCommonMethod");

    static {
        group.require("enable_enter_forum_web_filter", webLoadMethodKey, webViewFieldKey, setForceCommonMethodKey);
    }

    private EnterForumWebKeys() {
    }

    /** The cached targets, or null when one is missing or no longer in the host. */
    public static EnterForumWebSymbols resolve(ConfigStore2 store, ClassLoader loader) {
        Method webLoadMethod = CachedMembers.method(loader, store.get(webLoadMethodKey), -1);
        if (webLoadMethod == null || webLoadMethod.getParameterCount() == 0 || webLoadMethod.getParameterTypes()[0] != String.class) {
            return null;
        }
        Field webViewField = CachedMembers.field(webLoadMethod.getDeclaringClass(), store.get(webViewFieldKey));
        Method setForceCommonMethod = webViewField == null ? null
                : CachedMembers.method(webViewField.getType(), store.get(setForceCommonMethodKey), 1);
        if (setForceCommonMethod == null || setForceCommonMethod.getParameterTypes()[0] != boolean.class) {
            return null;
        }
        return new EnterForumWebSymbols(null, webLoadMethod, webViewField, setForceCommonMethod);
    }

    /** Installer of EnterForumWebHook (CountedCallback 28): HookDispatcher 0 on the web load method. */
    public static Object install(PackageHookState state, ClassLoader loader) {
        EnterForumWebSymbols symbols = resolve(state.getSymbols(), loader);
        MainHook module = HookLogger.module;
        if (symbols == null || module == null) {
            HookLogger.info("[EnterForumWebHook] skipped: enter forum web symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "enter forum web symbols unavailable");
        }
        FeatureInstaller.newHookRecord(module, "EnterForumWebHook", "hook:webLoadMethod", symbols.webLoadMethod)
                .intercept(new HookDispatcher(symbols, new AtomicBoolean(), 0));
        HookLogger.info("[EnterForumWebHook] hook INSTALLED: " + symbols.webLoadMethod);
        return Unit.INSTANCE;
    }
}
