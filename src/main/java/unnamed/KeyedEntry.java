package unnamed;

/**
 * A tie broken by key (TiebreakComparator mode 3).
 */
public final class KeyedEntry {
    public final String key;

    public KeyedEntry(String key) {
        this.key = key;
    }
}
