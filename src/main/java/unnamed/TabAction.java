/*
 * Lists six actions that can be chosen for a tab.
 */
package unnamed;

public enum TabAction {
   IGNORE,
   CLEAR,
   SORT_SWITCH,
   SUB_PB_LAYOUT,
   HOST,
   KEEP;
}
