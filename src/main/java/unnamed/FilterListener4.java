package unnamed;

/**
 * A function of four arguments (arity 4 in ReflectionFreeKClass's table), the third one an index.
 */
public interface FilterListener4 {
    void invoke(Object first, Object second, Integer third, Object fourth);
}
