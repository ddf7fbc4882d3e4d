package unnamed;

/**
 * How a lazy value guards its initialisation.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
