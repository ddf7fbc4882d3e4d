package unnamed;

public abstract class CollectionSearchHookHolder {
    /**
     * Created once, during class initialization, and shared by every caller.
     */
    public static final HookDefinition collectionSearchHook = HookFactory.define("CollectionSearchHook", HookKind.SYMBOL, ProcessRole.MAIN, new FilterFactory(14), null, new FilterFactory(15), 16);
}
