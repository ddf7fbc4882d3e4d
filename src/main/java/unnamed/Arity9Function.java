package unnamed;

/**
 * A function of 9 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity9Function {
}
