package unnamed;

/**
 * A function of 5 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity5Function {
}
