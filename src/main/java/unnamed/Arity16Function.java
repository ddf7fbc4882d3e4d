package unnamed;

/**
 * A function of 16 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity16Function {
}
