package unnamed;

/**
 * A function of 7 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity7Function {
}
