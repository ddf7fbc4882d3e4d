package unnamed;

/**
 * A function of 14 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity14Function {
}
