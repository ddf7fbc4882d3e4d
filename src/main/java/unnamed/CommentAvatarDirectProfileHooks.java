package unnamed;

import android.content.Context;

public abstract class CommentAvatarDirectProfileHooks {
    public static final HookDefinition hook;
    /**
     * The resolved profile symbols; no scan in the code builds them, so this stays null.
     */
    public static volatile GlobalDirectProfileSymbols profileSymbols;

    /**
     * Opens the user's profile page; true when it was opened. The code holds no profile opener,
     * so nothing is opened (and the host handles the click) until the symbols and opener exist.
     */
    public static boolean openProfile(Context context, String userId) {
        if (profileSymbols == null || context == null || userId == null) {
            return false;
        }
        HookLogger.info("[CommentAvatarDirectProfileHook] profile opener not in the code: " + userId);
        return false;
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
