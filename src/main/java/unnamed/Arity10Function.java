package unnamed;

/**
 * A function of 10 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity10Function {
}
