package unnamed;

/**
 * A class entry's name (the transform that ClassInfo's toString joins interfaces with).
 */
public final class NameFormatter implements Converter {
    public static final NameFormatter NAME = new NameFormatter();

    @Override
    public Object convert(Object classInfo) {
        return ((ClassInfo) classInfo).getName();
    }
}
