package unnamed;

/**
 * What the post ad filter decided for an item class (HookDispatcher kind 5): every item blocked,
 * its type id checked item by item, or every item allowed. The order of the constants is read.
 */
public enum FilterDecision {
    BLOCKED,
    CHECK_TYPE,
    ALLOW
}
