/*
 * Iterator that splits matchSequence.input into IndexRanges between matches found by nextMatch. It
 * yields the text before each match and then the remainder. state is -1 when the next range has
 * not been computed, 1 when currentMatch holds it, and 0 at the end. hasNext and next both compute
 * lazily through advance.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RegexMatchIterator implements Iterator, LineSource {
    public final SplitSequence matchSequence;

    public IndexRange currentMatch;

    public int state;

    public int matchCount;

    public int searchIndex;

    public int limit;

    public RegexMatchIterator(SplitSequence matchSequence) {
        this.matchSequence = matchSequence;
        this.state = -1;
        // limit (start of the next range) and searchIndex both start at 0, since clamping 0 into
        // 0..length gives 0.
        this.limit = MathUtils.clamp(0, 0, this.matchSequence.input.length());
        this.searchIndex = this.limit;
    }

    public final void advance() {
        CharSequence input = matchSequence.input;

        // A searchIndex of -1 means the final range was already produced, so the iterator ends.
        if (this.searchIndex < 0) {
            this.state = 0;
            this.currentMatch = null;
            return;
        }

        int maxMatches = matchSequence.maxMatches;
        // After the last allowed match or past the end, the rest of the input is the final range
        if (maxMatches > 0 && ++matchCount >= maxMatches || this.searchIndex > input.length()) {
            currentMatch = new IndexRange(limit, StringUtils.lastIndex(input), 1);
            searchIndex = -1;
        } else {
            Pair match = (Pair) matchSequence.nextMatch.combine(input, this.searchIndex);
            if (match == null) {
                currentMatch = new IndexRange(limit, StringUtils.lastIndex(input), 1);
                searchIndex = -1;
            } else {
                int index = ((Number) match.first).intValue();
                int length = ((Number) match.second).intValue();
                // The range runs from the previous match's end up to this match's start.
                currentMatch = MathUtils.until(limit, index);
                limit = index + length;
                // An empty match moves the search forward by one so the same position is not
                // matched again forever. A zero-length match at 3 gives limit 3 and searchIndex 4;
                // a match at 3 of length 2 gives limit 5 and searchIndex 5.
                searchIndex = limit + (length == 0 ? 1 : 0);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            this.advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            this.advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        IndexRange match = this.currentMatch;
        // Resetting state to -1 makes the next call compute a fresh range.
        this.currentMatch = null;
        this.state = -1;
        return match;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
