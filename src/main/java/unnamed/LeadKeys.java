package unnamed;

/** First row of the menu: the comment level filter, whose dialog holds its options. */
public final class LeadKeys {
    public static final BooleanSetting ENTRY = CommentFilterSettings.enableLevelFilter;

    private LeadKeys() {
    }
}
