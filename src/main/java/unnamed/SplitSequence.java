package unnamed;

import java.util.Iterator;

/**
 * The ranges of the input between the matches that nextMatch finds (a Pair of index and length
 * from a start index, or null); maxMatches 0 means no limit.
 */
public final class SplitSequence implements ItemSequence {
    public final CharSequence input;
    public final int maxMatches;
    public final Combiner nextMatch;

    public SplitSequence(CharSequence input, int maxMatches, Combiner nextMatch) {
        this.input = input;
        this.maxMatches = maxMatches;
        this.nextMatch = nextMatch;
    }

    @Override
    public Iterator iterator() {
        return new RegexMatchIterator(this);
    }
}
