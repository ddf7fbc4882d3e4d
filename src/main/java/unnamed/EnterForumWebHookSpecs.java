/*
 * Declares the EnterForumWebHook definition, a symbol hook for the main process, through
 * HookFactory.create.
 */
package unnamed;

public abstract class EnterForumWebHookSpecs {

    public static final HookDefinition spec = HookFactory.create("EnterForumWebHook", HookKind.SYMBOL, ProcessRole.MAIN, new CountedCallback(27), null, new CountedCallback(28), 16);

}
