package unnamed;

/**
 * A function of 12 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity12Function {
}
