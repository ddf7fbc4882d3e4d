package unnamed;

import android.content.Context;


/**
 * One instance serves one id, set at construction. combine runs the predicate (or, for id 29, the
 * profile opener) and invoke runs the installer of that id. Ids: 0 AccountListDedup, 4/5
 * PbCommentAutoLoad, 6/7 AutoLoadMore, 14/15 CollectionSearch, 16/17 CommentAvatarDirectProfile,
 * 18/19 CommentLevelFilter, 21/22 CommentShortcut, 23 CrashReportBlock, 25 DefaultOriginalImage,
 * 27/28 EnterForumWeb, 29 PlainUrlDirectBrowser profile opener.
 */
public final class CountedCallback implements Combiner, HookFilter {
    public final int id;

    public CountedCallback(int id) {
        this.id = id;
    }

    /**
     * Throws IllegalStateException with the message (Kotlin error()/check()); every static below
     * is a caller's name for it.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        fail(message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void reportFailure(String message) {
        fail(message);
    }

    public static void reportMessage(String message) {
        fail(message);
    }

    public static void throwIllegalState(String message) {
        fail(message);
    }

    public static void throwIllegalStateWithPrefix(String value, String prefix) {
        fail(prefix + value);
    }

    public static void reportField(java.lang.reflect.Field field, String prefix) {
        fail(prefix + field);
    }

    // An installer whose symbols did not resolve reports SKIPPED with the reason.
    private static HookOutcome skipped(String tag, String reason) {
        HookLogger.info("[" + tag + "] skipped: " + reason);
        return new HookOutcome(InstallStatus.SKIPPED, 0, reason);
    }

    @Override
    public Object combine(Object first, Object second) {
        switch (id) {
            case 1: {
                // ChainHooker 0 logs only while detailed logging is on.
                PackageHookState state = (PackageHookState) first;
                SettingsSnapshot settings = (SettingsSnapshot) second;
                return state.isTieba && settings.isDetailedLoggingEnabled;
            }
            case 4:
            case 6: {
                SettingsSnapshot settings = (SettingsSnapshot) second;
                return settings.isAutoLoadMoreEnabled;
            }
            case 14: {
                PackageHookState state = (PackageHookState) first;
                return state.isTieba;
            }
            case 16: {
                PackageHookState state = (PackageHookState) first;
                SettingsSnapshot settings = (SettingsSnapshot) second;
                return state.isTieba && settings.isCommentAvatarDirectProfileEnabled;
            }
            case 18: {
                PackageHookState state = (PackageHookState) first;
                SettingsSnapshot settings = (SettingsSnapshot) second;
                // The per-thread shortcut can switch the filter on for one thread, so the hook is
                // needed when either the global filter or the shortcut is on.
                return state.isTieba && (settings.commentLevelFilter.enabled || settings.isCommentShortcutEnabled)
                        && state.isHookEnabled("enable_comment_level_filter");
            }
            case 21: {
                PackageHookState state = (PackageHookState) first;
                SettingsSnapshot settings = (SettingsSnapshot) second;
                return state.isTieba && settings.isCommentShortcutEnabled && state.isHookEnabled("comment_filter_shortcut");
            }
            case 27: {
                PackageHookState state = (PackageHookState) first;
                SettingsSnapshot settings = (SettingsSnapshot) second;
                return state.isTieba && settings.isEnterForumWebFilterEnabled;
            }
            case 29: {
                // Link type 16 (a user link) opens the profile page; the answer says whether it
                // was opened.
                Context context = (Context) first;
                String userLink = (String) second;
                return CommentAvatarDirectProfileHooks.openProfile(context, userLink);
            }
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public Object invoke(Object stateArg, Object loaderArg, Object settingsArg) {
        CommonUtils.checkNotNulls((PackageHookState) stateArg, (ClassLoader) loaderArg, (SettingsSnapshot) settingsArg);
        switch (id) {
            case 2: {
                // ChainHooker 0 reads the agree response JSON from argument 1 of the agree response's
                // decode logic method, the one the reply visibility probe names in the cache.
                java.lang.reflect.Method decodeLogic = CachedMembers.method((ClassLoader) loaderArg,
                        ((PackageHookState) stateArg).getSymbols().get(ReplyVisibilityProbeSymbols.agreeDecodeLogicMethodKey), -1);
                if (decodeLogic == null) {
                    return skipped("AgreeServerResponseLogHook", "agree decode logic method unavailable");
                }
                if (HookLogger.module == null) {
                    return skipped("AgreeServerResponseLogHook", "module unavailable");
                }
                FeatureInstaller.newHookRecord(HookLogger.module, "AgreeServerResponseLogHook", "hook:decodeLogic", decodeLogic)
                        .intercept(new ChainHooker(0));
                HookLogger.info("[AgreeServerResponseLogHook] hook INSTALLED: " + decodeLogic.getDeclaringClass().getName() + "." + decodeLogic.getName());
                return Unit.INSTANCE;
            }
            case 5:
                // The page methods PbCommentAutoLoadHookBatch hooks come from the cache.
                return CommentAutoLoadKeys.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 7:
                // ChainHooker 2 on the config getter of AutoLoadMoreConfigSymbols (HookLocator 0 or the cache).
                return AutoLoadMoreKeys.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 17:
                // GlobalDirectProfileSymbols (CallbackHooker 2's card message rewrite) come from
                // the cache.
                return DirectProfileKeys.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 19:
                return CommentLevelFilterSymbols.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 22:
                return CommentShortcutSymbols.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 28:
                // EnterForumWebSymbols (HookDispatcher 0's web load target) come from the cache.
                return EnterForumWebKeys.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 23:
                // No crash-report class is named in the code, so nothing is hooked.
                HookLogger.info("[CrashReportBlockHook] skipped: no targets in this build");
                return Unit.INSTANCE;
            case 0:
                // The account-list method FilterHooker 0 hooks comes from the symbol cache.
                return AccountListSymbols.install(((PackageHookState) stateArg).getSymbols(), (ClassLoader) loaderArg);
            case 15:
                // The collection search symbols come from the symbol cache (CollectionSearchKeys).
                return CollectionSearchKeys.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            case 25:
                return DefaultOriginalImageHook.install((PackageHookState) stateArg, (ClassLoader) loaderArg);
            default:
                return skipped("CountedCallback", "installer " + id + " not joined");
        }
    }
}
