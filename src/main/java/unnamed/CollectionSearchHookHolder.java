/*
 * Holds one shared hook definition named CollectionSearchHook, created once when the class is
 * initialised.
 */
package unnamed;

public abstract class CollectionSearchHookHolder {
    public static final HookDefinition collectionSearchHook = HookFactory.create("CollectionSearchHook", HookKind.SYMBOL, ProcessRole.MAIN, new CountedCallback(14), null, new CountedCallback(15), 16);
}
