package unnamed;

/**
 * A function of 20 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity20Function {
}
