package unnamed;

/**
 * A function of 18 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity18Function {
}
