package unnamed;

/**
 * Marks the module's read-only iterators (a List result that carries it is not a mutable list
 * unless it also carries MutableListMarker).
 */
public interface LineSource {
}
