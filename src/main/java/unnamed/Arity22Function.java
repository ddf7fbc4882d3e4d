package unnamed;

/**
 * A function of 22 arguments; only its place in ReflectionFreeKClass's arity table is used.
 */
public interface Arity22Function {
}
