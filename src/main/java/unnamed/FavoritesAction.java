/*
 * Deferred action on a collection page, run through ResultSupplier.invoke. It always returns Unit,
 * so callers get no result from it.
 */
package unnamed;

/** Kind 0 clears the collection filter, kind 1 resyncs the full collection. */
public final class FavoritesAction implements ResultSupplier {
    public final Object page;
    public final SearchState state;
    public final int kind;

    public FavoritesAction(Object page, SearchState state, int kind) {
        this.page = page;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 resyncs. The empty filter string passed with true clears the
        // filter.
        if (kind == 0) {
            CollectionSearchHelper.INSTANCE.applyFilter(page, "", true);
        } else {
            CollectionSearchHelper.onSyncFooterClicked(page);
        }
        return Unit.INSTANCE;
    }
}
