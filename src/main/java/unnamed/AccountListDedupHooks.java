/*
 * Builds, once at class load, a post-attach hook definition for the main process with a
 * counted-callback setup.
 */
package unnamed;

public abstract class AccountListDedupHooks {
    public static final HookDefinition accountListDedupHook;
    static {
        CountedCallback setup = new CountedCallback(0);
        accountListDedupHook = HookFactory.create("AccountListDedupHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, null, setup, 24);
    }
}
