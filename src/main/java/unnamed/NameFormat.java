package unnamed;

/**
 * A method as "name(ParamTypes):ReturnType" with simple type names.
 */
public final class NameFormat {
    private static final ValueExtractor METHOD = new ValueExtractor(10);

    private NameFormat() {
    }

    public static String format(Object method) {
        return (String) METHOD.convert(method);
    }
}
