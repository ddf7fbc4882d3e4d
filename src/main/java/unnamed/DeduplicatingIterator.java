/*
 * Yields each source element whose key, as computed by keyExtractor, has not appeared before, and
 * silently skips later elements with a repeated key. Every key seen stays in seenKeys for the
 * iterator's lifetime. hasNext and next share a state field: advance pulls from the source until
 * it finds a new key, caches that element and marks it ready, and next hands it out and drops back
 * to pending. remove always throws.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

// 按 keyExtractor 去重的只读迭代器：每个 key 只返回首次出现的元素
public final class DeduplicatingIterator implements Iterator, LineSource {
    /**
     * Zero is also the default int value, so a freshly built iterator starts here with nothing
     * cached.
     */
    private static final int STATE_PENDING = 0;  // 还需推进
    private static final int STATE_READY   = 1;  // next 已准备好
    private static final int STATE_END     = 2;  // 耗尽
    /**
     * Set just before advance runs, so an exception thrown by the source or keyExtractor leaves
     * the iterator in this state.
     */
    private static final int STATE_FAILED  = 3;  // 推进中（若推进抛异常则停留于此）

    public int state;
    public Object next;
    public final Iterator source;
    public final Converter keyExtractor;
    /**
     * Keys are compared with equals and hashCode, and memory grows with each distinct key. HashSet
     * accepts null, so a null key also passes only once.
     */
    public final HashSet seenKeys;

    public DeduplicatingIterator(Iterator source, Converter keyExtractor) {
        this.source = source;
        this.keyExtractor = keyExtractor;
        this.seenKeys = new HashSet<>();
    }

    // 内部推进：跳过重复 key，缓存首个新条目
    public void advance() {
        Object localKey;
        Iterator localSource = this.source;
        while (localSource.hasNext()) {
            Object candidate = localSource.next();
            localKey = this.keyExtractor.convert(candidate);
            // add returns false for a repeated key, so that element is dropped. For example,
            // elements x, y, z with keys a, b, a yield only x and y.
            if (!seenKeys.add(localKey)) continue;
            this.next = candidate;
            this.state = STATE_READY;
            return;
        }
        // Reached only when the source has no more elements; END is never left again.
        this.state = STATE_END;
    }

    @Override
    public boolean hasNext() {
        int localState = this.state;
        // A cached element is reported without touching the source, so repeated hasNext calls do
        // not skip anything.
        if (localState == STATE_READY) return true;
        if (localState == STATE_END) return false;
        if (localState == STATE_PENDING) {
            this.state = STATE_FAILED;
            advance();
            return this.state == STATE_READY;
        }
        // Reached only in the FAILED state, meaning an earlier advance threw before finishing.
        Checks.throwIllegalState("hasNext called when the iterator is in the FAILED state.");
        return false;
    }

    @Override
    public Object next() {
        int localState = this.state;
        Object temp;
        // next also works without a preceding hasNext; the READY path simply returns the cached
        // element.
        if (localState == STATE_READY) {
            temp = this.next;
            this.state = STATE_PENDING;
            return temp;
        }
        // Unlike hasNext, the FAILED state here retries advance instead of reporting an illegal
        // state.
        if (localState != STATE_END) {
            this.state = STATE_FAILED;
            advance();
            if (this.state == STATE_READY) {
                temp = this.next;
                this.state = STATE_PENDING;
                return temp;
            }
        }
        // The source is exhausted and no element with an unseen key remains.
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
