package unnamed;

/**
 * Base of function references: what the reference points at (receiver, owner class, name, JVM
 * signature) and its arity.
 */
public abstract class ReflectiveFunction {
    // Receiver of an unbound reference.
    public static final Object NO_RECEIVER = new Object();

    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public ReflectiveFunction(int arity, Class owner, String name, String signature, int flags) {
        this(arity, NO_RECEIVER, owner, name, signature, flags, 0);
    }

    public ReflectiveFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int options) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "function " + this.name + " (Kotlin reflection is not available)";
    }
}
