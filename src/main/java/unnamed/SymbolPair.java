package unnamed;

/**
 * Two resolved symbols that belong together (e.g. a model class and its request method).
 */
public final class SymbolPair {
    public final Object first;
    public final Object second;

    public SymbolPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
