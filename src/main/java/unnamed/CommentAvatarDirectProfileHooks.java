package unnamed;

import android.content.Context;

import java.util.List;

public abstract class CommentAvatarDirectProfileHooks {
    public static final HookDefinition hook;
    /**
     * The resolved profile symbols, set by the installer (DirectProfileKeys) from the cache.
     */
    public static volatile GlobalDirectProfileSymbols profileSymbols;

    /**
     * Set once a card message rewrite failed; CallbackHooker 2 then lets every call through.
     */
    public static volatile boolean disabled;

    /**
     * Opens the user's profile page (a CustomMessage with the person-polymeric config, sent through
     * the MessageManager); true when it was sent. Nothing is opened without resolved symbols.
     */
    public static boolean openProfile(Context context, String userId) {
        GlobalDirectProfileSymbols symbols = profileSymbols;
        if (symbols == null || context == null || userId == null) {
            return false;
        }
        return new WindowHelper(symbols.personPolymericConfigConstructor, symbols.personPolymericCreateNormalConfigMethod,
                symbols.customMessageConstructor, symbols.messageManagerGetInstanceMethod, symbols.messageManagerSendMethod,
                symbols.currentAccountMethod).showReflectiveToast(context, userId);
    }

    /**
     * The arguments of a card message (CustomMessage(cmd, data) with a user card config as data)
     * rewritten to the profile message, or null to leave them.
     */
    public static Object[] rewriteArgs(GlobalDirectProfileSymbols symbols, List<Object> args) {
        return profileArgs(symbols, args, symbols.personInfoConfigClass);
    }

    /**
     * The second form of the rewrite (CallbackHooker 2 tries it when the first gives null): the
     * card message of the business card web page, when its config class is known.
     */
    public static Object[] rewriteArgsFallback(GlobalDirectProfileSymbols symbols, List<Object> args) {
        return profileArgs(symbols, args, symbols.businessCardWebConfigClass);
    }

    /**
     * The profile message's arguments (2002001, the profile config) for a card config of cardClass:
     * the user is the positive id in the card Intent's "user_id" extra, the context the card's own
     * (else the application's), and the card Intent's Uri goes with it. Null when the data is no
     * such card or names no user.
     */
    private static Object[] profileArgs(GlobalDirectProfileSymbols symbols, List<Object> args, Class cardClass) {
        Object card = args.size() == 2 ? args.get(1) : null;
        if (cardClass == null || !cardClass.isInstance(card) || !symbols.personInfoGetIntentMethod.getDeclaringClass().isInstance(card)
                || !symbols.personInfoGetContextMethod.getDeclaringClass().isInstance(card)) {
            return null;
        }
        try {
            android.content.Intent intent = (android.content.Intent) symbols.personInfoGetIntentMethod.invoke(card);
            android.os.Bundle extras = intent == null ? null : intent.getExtras();
            Object userValue = extras == null ? null : extras.get("user_id");
            String userId = userValue == null ? null : String.valueOf(userValue);
            Long uid = userId == null ? null : NumberParser2.parseLong(10, userId);
            if (uid == null || uid <= 0L) {
                return null;
            }
            Object context = symbols.personInfoGetContextMethod.invoke(card);
            if (context == null) {
                context = symbols.applicationGetInstMethod.invoke(null);
            }
            Object profile = symbols.personPolymericConfigConstructor.newInstance(context);
            boolean self = ObjectUtils.areEqual(symbols.currentAccountMethod.invoke(null), userId);
            symbols.personPolymericCreateNormalConfigMethod.invoke(profile, uid, self, false);
            if (intent.getData() != null) {
                symbols.personPolymericSetUriMethod.invoke(profile, intent.getData());
            }
            return new Object[]{2002001, profile};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    static {
        CountedCallback hookCallbackA = new CountedCallback(16);
        CountedCallback hookCallbackB = new CountedCallback(17);
        hook = HookFactory.create(
                "CommentAvatarDirectProfileHook",
                HookKind.SYMBOL,
                ProcessRole.MAIN,
                hookCallbackA,
                null,
                hookCallbackB,
                16
        );
    }
}
