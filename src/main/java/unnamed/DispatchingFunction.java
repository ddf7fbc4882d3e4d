package unnamed;

/**
 * Small functions of the plain-URL installer, by kind. Kind 16 names a parameter type, so
 * DispatchingCallback can tell overloads apart by their signature text.
 */
public final class DispatchingFunction implements Converter {
    public final int kind;

    public DispatchingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        return ((Class) value).getName();
    }
}
