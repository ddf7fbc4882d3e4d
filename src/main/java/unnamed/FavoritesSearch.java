package unnamed;

/**
 * The collection search as the search dialog (DescriptorFormatter 17) calls it; every member is
 * CollectionSearchHelper's.
 */
public final class FavoritesSearch extends CollectionSearchHelper {
    private FavoritesSearch() {
    }
}
