package unnamed;

/**
 * A function of 21 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity21Function {
}
