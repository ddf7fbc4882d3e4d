package unnamed;

import android.content.Context;

import java.util.List;

public abstract class CommentAvatarDirectProfileHooks {
    public static final HookDefinition hook;
    /**
     * The resolved profile symbols; no scan in the code builds them, so this stays null.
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
     * The arguments of the avatar card message rewritten to the profile message, or null to leave
     * them. The code does not hold this rewrite, so the card message is left as the host sends it.
     */
    public static Object[] rewriteArgs(GlobalDirectProfileSymbols symbols, List<Object> args) {
        return null;
    }

    /**
     * The second form of the rewrite (CallbackHooker 2 tries it when the first gives null); not in
     * the code either, so null.
     */
    public static Object[] rewriteArgsFallback(GlobalDirectProfileSymbols symbols, List<Object> args) {
        return null;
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
