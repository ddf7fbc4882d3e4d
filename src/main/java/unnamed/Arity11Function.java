package unnamed;

/**
 * A function of 11 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity11Function {
}
