/*
 * Declares one hook definition for the main process, created by HookFactory.create when the class
 * loads.
 */
package unnamed;

public abstract class SwanPreloadHooks {
    public static final HookDefinition SWAN_PRELOAD_HOOK = HookFactory.create("SwanPreloadHook", HookKind.POST_ATTACH, ProcessRole.MAIN, new HookTask3(14), null, new HookTask3(15), 16);
}
