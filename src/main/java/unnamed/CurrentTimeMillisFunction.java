/*
 * Shared supplier of the current wall-clock time: invoke() boxes System.currentTimeMillis() as a
 * Long, and the constructor passes System.class, the method name and its JVM signature ()J to
 * ReflectiveFunction.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends ReflectiveFunction implements ResultSupplier {
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
