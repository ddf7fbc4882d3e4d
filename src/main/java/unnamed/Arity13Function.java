package unnamed;

/**
 * A function of 13 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity13Function {
}
