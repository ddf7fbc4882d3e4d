/*
 * At class load, builds one shared HookDefinition named "CommentShortcut" of kind SYMBOL for the
 * main process. Its FilterRule pairs a CountedCallback(21) strategy with a CountedCallback(22)
 * bundle.
 */
package unnamed;

public abstract class CommentShortcuts {

    public static final HookDefinition commentShortcut;

    static {
        Combiner primary = new CountedCallback(21);
        CountedCallback bundle = new CountedCallback(22);
        // Constant mask; the condition is always false.
        Combiner strategies = (0x10 & 8) != 0 ? new DefaultCombiner(1) : primary;
        FilterRule rule = new FilterRule(strategies, "CommentShortcut", bundle);
        HookKind kind = HookKind.SYMBOL;
        ProcessRole role = ProcessRole.MAIN;
        commentShortcut = new HookDefinition("CommentShortcut", kind, role, null, rule);
    }
}
