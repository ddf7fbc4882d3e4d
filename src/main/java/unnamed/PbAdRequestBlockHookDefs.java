/*
 * Defines PbAdRequestBlockHook as a main-process symbol hook, filtered through HookDispatcher4
 * modes 27 and 28.
 */
package unnamed;

public abstract class PbAdRequestBlockHookDefs {
    public static final HookDefinition PbAdRequestBlockHook = new HookDefinition("PbAdRequestBlockHook", HookKind.SYMBOL, ProcessRole.MAIN, null, new FilterRule((Combiner) new HookDispatcher4(27), "PbAdRequestBlockHook", (HookFilter) new HookDispatcher4(28)));
}
