package unnamed;

/**
 * Marks a LineSource list that may still be edited.
 */
public interface MutableListMarker {
}
