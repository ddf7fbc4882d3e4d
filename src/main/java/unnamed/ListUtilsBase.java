package unnamed;

/**
 * Root of the list helpers (ListSortUtils, CollectionUtils).
 */
public abstract class ListUtilsBase {
}
