package unnamed;

/**
 * One key and its value.
 */
public final class KeyValueEntry {
    public final Object key;
    public final Object value;

    public KeyValueEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
