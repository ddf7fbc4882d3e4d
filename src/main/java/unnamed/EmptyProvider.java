/*
 * Shared stateless supplier whose invoke always returns null.
 */
package unnamed;

public final class EmptyProvider implements ResultSupplier {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
