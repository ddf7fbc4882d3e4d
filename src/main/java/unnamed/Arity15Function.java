package unnamed;

/**
 * A function of 15 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity15Function {
}
