/*
 * Iterates over the lines of the BufferedReader held by a MultiSourceIterable, reading one line
 * ahead. hasNext fills nextLine on demand and sets exhausted at end of stream, so the reader is
 * not read again. next hands out the buffered line and clears it, so the following hasNext reads a
 * new one.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BufferedReaderLineIterator implements Iterator, LineSource {
    public final MultiSourceIterable source;
    public String nextLine;
    public boolean exhausted;

    public BufferedReaderLineIterator(MultiSourceIterable source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        try {
            // A line that is already buffered is kept, so repeated hasNext calls read nothing
            // more.
            if (this.nextLine == null && this.exhausted == false) {
                String ln = ((BufferedReader) this.source.source).readLine();
                this.nextLine = ln;
                if (ln == null) {
                    this.exhausted = true;
                }
            }
            boolean nn = this.nextLine != null;
            return nn;
        } catch (Throwable localth) {
            // Reader errors such as IOException propagate unchanged, even though hasNext does not
            // declare them.
            throw rethrow(localth);
        }
    }

    @Override
    public final Object next() {
        if (hasNext() == false) {
            throw new NoSuchElementException();
        }
        String str = this.nextLine;
        // Clearing the buffer here makes the next hasNext call read a fresh line.
        this.nextLine = null;
        str.getClass();
        return str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
