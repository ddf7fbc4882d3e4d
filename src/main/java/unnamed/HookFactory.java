/*
 * Lazily created singleton plus a static builder that turns a name, kind, role, optional
 * initializer and filter into a HookDefinition. The filter is wrapped in a FilterAdapter and,
 * together with the name and the chosen combiner, in a FilterRule.
 */
package unnamed;

public final class HookFactory {
    public static HookFactory instance;

    public static HookFactory getInstance() {
        if (instance == null) {
            instance = new HookFactory();
        }
        return instance;
    }

    // Bit 8 of defaults selects the default combiner, bit 0x10 drops the initializer
    public static HookDefinition create(String name, HookKind kind, ProcessRole role, Combiner combiner, DefaultInitializer initializer, HookFilter filter, int defaults) {
        // For example, defaults 0x18 swaps in DefaultCombiner(0) and passes a null initializer,
        // while defaults 0 keeps both arguments as given.
        Combiner resolvedCombiner = (defaults & 8) != 0 ? new DefaultCombiner(0) : combiner;
        DefaultInitializer resolvedInitializer = (defaults & 0x10) != 0 ? null : initializer;
        FilterAdapter adapter = new FilterAdapter(1, filter);
        return new HookDefinition(name, kind, role, resolvedInitializer, new FilterRule(resolvedCombiner, name, adapter));
    }
}
