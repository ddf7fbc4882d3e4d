package unnamed;

/**
 * The sort switch's background Paint field, its selected-slide draw method and Path field.
 */
public final class SortSwitchResult {
    public final String backgroundPaintField;
    public final String slideDrawMethod;
    public final String slidePathField;

    public SortSwitchResult(String backgroundPaintField, String slideDrawMethod, String slidePathField) {
        this.backgroundPaintField = backgroundPaintField;
        this.slideDrawMethod = slideDrawMethod;
        this.slidePathField = slidePathField;
    }
}
