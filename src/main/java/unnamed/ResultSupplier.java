package unnamed;

/**
 * A function of no argument (arity 0 in ReflectionFreeKClass's table).
 */
public interface ResultSupplier {
    Object invoke();

    /** The same call under the name some callers use. */
    default Object get() {
        return invoke();
    }
}
