package unnamed;

/**
 * A function of 8 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity8Function {
}
