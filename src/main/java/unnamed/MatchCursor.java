package unnamed;

import java.util.regex.Matcher;

/**
 * One regex match over an input; next() gives the following match or null.
 */
public final class MatchCursor {
    public final Matcher matcher;
    public final CharSequence input;
    // Built on first use by the callers (ListReverser mode 0).
    public ListReverser groupValues;

    public MatchCursor(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public String getValue() {
        return this.matcher.group();
    }

    // The next match after this one (an empty match moves one character on), or null.
    public MatchCursor next() {
        int nextIndex = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        if (nextIndex > this.input.length()) {
            return null;
        }
        Matcher nextMatcher = this.matcher.pattern().matcher(this.input);
        return nextMatcher.find(nextIndex) ? new MatchCursor(nextMatcher, this.input) : null;
    }
}
