package unnamed;

/**
 * The ad check that the custom post filter runs before its own rules: the reason ("ad:…", counted
 * as an ad block) for an ad card's template key, else null.
 */
public final class AdSkipMatcher {
    public final boolean feedAdEnabled;
    public final boolean strategyAdEnabled;

    public AdSkipMatcher(boolean feedAdEnabled, boolean strategyAdEnabled) {
        this.feedAdEnabled = feedAdEnabled;
        this.strategyAdEnabled = strategyAdEnabled;
    }

    public Object match(String key) {
        return key != null && CardAdFilter.matches(key, feedAdEnabled, strategyAdEnabled) ? "ad:template_key=" + key : null;
    }
}
