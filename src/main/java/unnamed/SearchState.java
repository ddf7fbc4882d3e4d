package unnamed;

/** The collection search dialog's view of a page state: the keyword shown in the box. */
public final class SearchState {
    public final PageLoadState state;
    public final String keyword;

    public SearchState(PageLoadState state, String keyword) {
        this.state = state;
        this.keyword = keyword;
    }
}
