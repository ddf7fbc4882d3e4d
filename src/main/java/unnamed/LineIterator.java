/*
 * Iterates lazily over the lines of a string, accepting "\n", "\r" and "\r\n" as separators.
 * hasNext scans ahead to the next separator and caches the line end and separator length, and next
 * returns that slice and moves position past the separator. Text that ends with a separator yields
 * a final empty line: "a\n" gives "a" and then "", and an empty string gives one "".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, LineSource {
    public final String text;
    // 0 = not computed, 1 = next line ready, 2 = done
    public int state;
    /**
     * This is 0 before the first scan and 1 or 2 after a separator is found. It is -1 once the
     * scan reaches the end of the text, which tells the next hasNext that no lines remain.
     */
    public int separatorLength;
    public int position;
    /**
     * Exclusive end index of the line found by the last scan.
     */
    public int lineEnd;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        int currentState = this.state;
        boolean found = true;
        // Rescans only in state 0, so repeated hasNext calls without next reuse the cached result.
        if (currentState == 0) {
            if (this.separatorLength < 0) {
                this.state = 2;
                found = false;
            } else {
                String source = this.text;
                int end = source.length();
                int index = this.position;
                // The variable first serves as the scan limit and is then reused to hold the
                // separator length, or -1 when the text runs out.
                int separator = source.length();

                while (true) {
                    if (index >= separator) {
                        separator = -1;
                        break;
                    }

                    char ch = source.charAt(index);
                    if (ch == '\n' || ch == '\r') {
                        // A "\r" directly followed by "\n" counts as one 2-character separator, so
                        // "a\r\nb" yields "a" and "b" with no empty line between them.
                        separator = ch == '\r' && index + 1 < source.length() && source.charAt(index + 1) == '\n'
                                ? 2
                                : 1;
                        end = index;
                        break;
                    }

                    ++index;
                }

                // Reaching the end still reports one more line, the remainder from position to the
                // end, which may be empty.
                this.state = 1;
                this.separatorLength = separator;
                this.lineEnd = end;
                return true;
            }
        } else if (currentState != 1) {
            found = false;
        }

        return found;
    }

    @Override
    public Object next() {
        // next calls hasNext itself, so it also works without a prior hasNext call.
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            // Skips the separator so the next scan starts at the first character of the following
            // line.
            this.position = this.separatorLength + end;
            return this.text.subSequence(start, end).toString();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
