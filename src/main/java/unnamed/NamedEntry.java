package unnamed;

/**
 * A tie broken by the target class name (TiebreakComparator mode 2).
 */
public final class NamedEntry {
    public final Class target;

    public NamedEntry(Class target) {
        this.target = target;
    }
}
