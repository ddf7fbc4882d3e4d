/*
 * At class load, builds one main-process symbol hook definition named CommentLevelFilter, wrapping
 * two counted callbacks in a filter rule.
 */
package unnamed;

public abstract class CommentFilters {
    public static final HookDefinition commentLevelFilter;
    static {
        CountedCallback scanRules = new CountedCallback(18);
        FilterRule filterRule = new FilterRule(scanRules, "CommentLevelFilter", new CountedCallback(19));
        commentLevelFilter = new HookDefinition("CommentLevelFilter", HookKind.SYMBOL, ProcessRole.MAIN, null, filterRule);
    }
}
