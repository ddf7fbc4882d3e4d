package unnamed;

/**
 * A function of 6 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity6Function {
}
