package unnamed;

/**
 * A function of 17 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity17Function {
}
