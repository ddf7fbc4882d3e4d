/*
 * Callback that merges a host instance with a method argument into one result.
 */
package unnamed;

public interface Combiner {
    Object combine(Object hostInstance, Object methodArgument);
}
