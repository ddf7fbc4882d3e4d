package unnamed;

/**
 * Base of the slot kinds; instances are compared by reference.
 */
public abstract class SlotKindBase {
}
