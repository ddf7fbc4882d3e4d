package unnamed;

/**
 * The Java name of a class taken from its dex descriptor.
 */
public final class NameHolder {
    public final String name;

    public NameHolder(String descriptor) {
        this.name = TypeNames.format(descriptor);
    }

    @Override
    public final String toString() {
        return name;
    }
}
