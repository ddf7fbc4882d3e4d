package unnamed;

/**
 * Class name formatter for method shapes: kind 1 gives the simple name, any other kind the full name.
 */
public final class ClassNameFormatter implements Converter {
    public final int kind;

    public ClassNameFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        String name = ((Class) obj).getName();
        return kind == 1 ? StringUtils.simpleName(name) : name;
    }
}
