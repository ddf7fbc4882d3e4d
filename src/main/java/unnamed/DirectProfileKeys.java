package unnamed;

import com.forbidad4tieba.hook.MainHook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;

/**
 * Symbols of the comment avatar direct profile, from the cache alone where the code names nothing
 * (it holds no scan for them): the avatar view's setData ("Class#method") and user id getter, the
 * user card config class (and the business card web config class, optional), the profile config
 * class with its createNormalConfig and setUri, and the static getters of the message manager, the
 * current account and the application. MessageManager, CustomMessage and their sendMessage,
 * getContext and getIntent are used by the names the code gives them elsewhere.
 */
public final class DirectProfileKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("DirectProfile");
    public static final SymbolKey headerSetDataMethodKey = group.hookCall("profileHeaderSetDataMethod");
    public static final SymbolKey headerGetUserIdMethodKey = group.hookCall("profileHeaderGetUserIdMethod");
    public static final SymbolKey userCardConfigClassKey = group.hookCall("profileUserCardConfigClass");
    public static final SymbolKey businessCardWebConfigClassKey = group.hookCall("profileBusinessCardWebConfigClass");
    public static final SymbolKey profileConfigClassKey = group.hookCall("profileConfigClass");
    public static final SymbolKey createNormalConfigMethodKey = group.hookCall("profileCreateNormalConfigMethod");
    public static final SymbolKey setUriMethodKey = group.hookCall("profileSetUriMethod");
    public static final SymbolKey messageManagerGetInstanceMethodKey = group.hookCall("messageManagerGetInstanceMethod");
    public static final SymbolKey currentAccountMethodKey = group.hookCall("currentAccountMethod");

    static {
        group.require("comment_avatar_direct_profile", headerSetDataMethodKey, headerGetUserIdMethodKey, userCardConfigClassKey,
                profileConfigClassKey, createNormalConfigMethodKey, setUriMethodKey, messageManagerGetInstanceMethodKey,
                currentAccountMethodKey, LinkSpanSymbols.applicationGetInstMethodKey);
    }

    private DirectProfileKeys() {
    }

    private static Method staticGetter(Class owner, Object name) {
        Method method = CachedMembers.method(owner, name, 0);
        return method != null && Modifier.isStatic(method.getModifiers()) ? method : null;
    }

    /** The cached targets, or null when one is missing or no longer in the host. */
    public static GlobalDirectProfileSymbols resolve(ConfigStore2 store, ClassLoader loader) {
        Method setData = CachedMembers.method(loader, store.get(headerSetDataMethodKey), -1);
        Method getUserId = setData == null ? null : CachedMembers.method(setData.getDeclaringClass(), store.get(headerGetUserIdMethodKey), 0);
        Class managerClass = CachedMembers.type(loader, "com.baidu.adp.framework.MessageManager");
        Class messageClass = CachedMembers.type(loader, "com.baidu.adp.framework.message.Message");
        Class customMessageClass = CachedMembers.type(loader, "com.baidu.adp.framework.message.CustomMessage");
        Class applicationClass = CachedMembers.type(loader, "com.baidu.tbadk.core.TbadkCoreApplication");
        Class cardClass = CachedMembers.type(loader, store.get(userCardConfigClassKey));
        Class profileClass = CachedMembers.type(loader, store.get(profileConfigClassKey));
        if (getUserId == null || managerClass == null || messageClass == null || customMessageClass == null || cardClass == null
                || profileClass == null) {
            return null;
        }
        try {
            Constructor customMessage = customMessageClass.getConstructor(int.class, Object.class);
            Method send = managerClass.getMethod("sendMessage", messageClass);
            Constructor profile = profileClass.getConstructor(android.content.Context.class);
            Method cardContext = CachedMembers.method(cardClass, "getContext", 0);
            Method cardIntent = CachedMembers.method(cardClass, "getIntent", 0);
            Method profileIntent = CachedMembers.method(profileClass, "getIntent", 0);
            Method createNormalConfig = CachedMembers.method(profileClass, store.get(createNormalConfigMethodKey), 3);
            Method setUri = CachedMembers.method(profileClass, store.get(setUriMethodKey), 1);
            Method currentAccount = staticGetter(applicationClass, store.get(currentAccountMethodKey));
            Method getInst = staticGetter(applicationClass, store.get(LinkSpanSymbols.applicationGetInstMethodKey));
            Method getManager = staticGetter(managerClass, store.get(messageManagerGetInstanceMethodKey));
            Object[] required = {cardContext, cardIntent, profileIntent, createNormalConfig, setUri, currentAccount, getInst, getManager};
            for (Object member : required) {
                if (member == null) {
                    return null;
                }
            }
            return new GlobalDirectProfileSymbols(setData, getUserId, customMessage, cardClass, cardContext, cardIntent,
                    CachedMembers.type(loader, store.get(businessCardWebConfigClassKey)), profile, createNormalConfig, profileIntent, setUri,
                    currentAccount, getInst, getManager, send, Collections.emptyList());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Installer of CommentAvatarDirectProfileHook (CountedCallback 17): publishes the symbols (the
     * profile opener reads them), rewrites card messages as they are made (CallbackHooker 2 on
     * CustomMessage(int, Object)) and binds the avatar's click after its setData (ChainHooker 23).
     */
    public static Object install(PackageHookState state, ClassLoader loader) {
        GlobalDirectProfileSymbols symbols = resolve(state.getSymbols(), loader);
        MainHook module = HookLogger.module;
        if (symbols == null || module == null) {
            HookLogger.info("[CommentAvatarDirectProfileHook] skipped: profile symbols unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "profile symbols unavailable");
        }
        CommentAvatarDirectProfileHooks.profileSymbols = symbols;
        FeatureInstaller.newHookRecord(module, "CommentAvatarDirectProfileHook", "hook:customMessageConstructor", symbols.customMessageConstructor)
                .intercept(new CallbackHooker(2, symbols));
        FeatureInstaller.newHookRecord(module, "CommentAvatarDirectProfileHook", "hook:clickableHeaderSetDataMethod", symbols.clickableHeaderSetDataMethod)
                .intercept(new ChainHooker(23));
        HookLogger.info("[CommentAvatarDirectProfileHook] hooks INSTALLED: 2");
        return Unit.INSTANCE;
    }
}
