/*
 * Provides two shared SlotKind instances, primary and secondary, as fixed constants.
 */
package unnamed;

public final class SlotKind extends SlotKindBase {
   public static final SlotKind primary = new SlotKind();
   public static final SlotKind secondary = new SlotKind();
}
