package unnamed;

/**
 * A function of no argument (arity 0 in ReflectionFreeKClass's table).
 */
public interface ResultSupplier {
    Object invoke();
}
