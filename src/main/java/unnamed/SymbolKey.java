package unnamed;

/**
 * One symbol of the cache: its JSON field name, the value when the scan found nothing, the reader
 * that takes the value out of the cache JSON and the writer that puts it in. Keys are equal when
 * their names are.
 */
public final class SymbolKey {
    public final String key;
    public final Object defaultValue;
    public final Converter reader;
    public final Combiner writer;

    public SymbolKey(String key, Object defaultValue, Converter reader, Combiner writer) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SymbolKey && key.equals(((SymbolKey) obj).key));
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return key;
    }
}
