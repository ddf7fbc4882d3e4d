package unnamed;

/**
 * A reflection scan hit: a field of owner with its type.
 */
public final class FieldMatch {
    public final Class owner;
    public final Class type;
    public final String name;

    public FieldMatch(Class owner, Class type, String name) {
        this.owner = owner;
        this.type = type;
        this.name = name;
    }
}
