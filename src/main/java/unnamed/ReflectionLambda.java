package unnamed;

/**
 * Reflection lambdas of the glass object: kind 29 reads a page controller's mode through the
 * current PageModeAccessor (null when it cannot be read).
 */
public final class ReflectionLambda implements Converter {
    public final int kind;

    public ReflectionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object controller) {
        return PageModeReader.readMode(controller, HomeNativeGlassHook.pageModeAccessor);
    }
}
