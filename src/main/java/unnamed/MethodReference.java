/*
 * Adapts a bound method to the Converter interface: convert dispatches on kind, calling the
 * receiver's method with the argument and returning Unit.INSTANCE.
 */
package unnamed;

/**
 * Function reference to a one-argument method of a bound receiver; kind 1 is
 * DiagnosticEmitter.emitDiagnostic(String).
 */
public final class MethodReference extends ReflectiveFunction implements Converter {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int kind) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.kind = kind;
    }

    @Override
    public final Object convert(Object argument) {
        // Kind 1 casts the receiver to DiagnosticEmitter and the argument to String; any other
        // kind throws.
        switch (this.kind) {
            case 1:
                ((DiagnosticEmitter) this.receiver).emitDiagnostic((String) argument);
                return Unit.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
