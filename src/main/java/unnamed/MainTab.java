/*
 * Main tab identifiers; OTHER covers any tab outside the first five.
 */
package unnamed;

public enum MainTab {
    HOME,
    ENTER_FORUM,
    RETAIL_STORE,
    MESSAGE,
    MINE,
    OTHER
}
