package unnamed;

/** Search button of the collection dialog: filters the page by the typed keyword. */
public final class SearchAction implements Converter {
    public final Object page;
    public final SearchState state;
    public final int kind;

    public SearchAction(Object page, SearchState state, int kind) {
        this.page = page;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object convert(Object query) {
        CollectionSearchHelper.INSTANCE.applyFilter(page, StringUtils.trim(String.valueOf(query)).toString(), true);
        return Unit.INSTANCE;
    }
}
