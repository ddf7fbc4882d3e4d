package unnamed;

/**
 * A function of 19 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity19Function {
}
