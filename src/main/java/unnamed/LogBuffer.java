/*
 * Keeps a bounded in-memory log in two FIFO queues, one for diagnostic entries and one for all
 * others. Both queues share one entry cap and one byte cap, and diagnostics also have tighter caps
 * of their own. append does nothing until enabled is set, builds each entry through createEntry
 * and, to make room, drops the oldest normal entries first; a diagnostic is evicted only to make
 * room for another diagnostic.
 */
package unnamed;

import java.util.ArrayDeque;

public final class LogBuffer {
    public final int maxEntries;
    public final int maxBytes;
    public final int maxEntryLength;
    public final ResultSupplier clock;
    public final int maxDiagnosticEntries;
    public final int maxDiagnosticBytes;
    public final ArrayDeque normalQueue;
    public final ArrayDeque diagnosticQueue;
    public String suffix;
    public boolean enabled;
    public long startTime;
    /**
     * Sum of textLength() over both queues; diagnosticBytes is the part held by diagnostic
     * entries.
     */
    public int totalBytes;
    /**
     * Counts every entry refused or removed, normal or diagnostic.
     */
    public long droppedCount;
    public int diagnosticBytes;
    /**
     * Counts diagnostic entries refused up front or evicted.
     */
    public long evictedCount;
    /**
     * Last sequence number handed out; it rises for every created entry, including ones append
     * then drops.
     */
    public long sequence;
    public String tagPrefix;

    public LogBuffer() {
        ResultSupplier clock = LogClock.DEFAULT;
        int maxEntries = 10000;
        int maxBytes = 2000000;
        int maxEntryLength = 16384;
        int maxDiagnosticEntries = 1000;
        int maxDiagnosticBytes = 250000;
        ArrayDeque normalQueue = new ArrayDeque();
        ArrayDeque diagnosticQueue = new ArrayDeque();

        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
        this.maxEntryLength = maxEntryLength;
        this.clock = clock;
        this.maxDiagnosticEntries = maxDiagnosticEntries;
        this.maxDiagnosticBytes = maxDiagnosticBytes;
        this.normalQueue = normalQueue;
        this.diagnosticQueue = diagnosticQueue;
        this.tagPrefix = "";
        this.suffix = "";
    }

    /**
     * Cuts value to at most maxCharacters, ending in the 14-character marker when there is room: a
     * 30-character value with limit 20 becomes its first 6 characters plus the marker, while a
     * limit of 14 or less gives a plain cut.
     */
    public static String truncate(int maxCharacters, String value) {

        if (maxCharacters <= 0) {
            return "";
        }
        if (value.length() <= maxCharacters) {
            return value;
        }
        if (maxCharacters <= "...[truncated]".length()) {
            return StringUtils.take(maxCharacters, value);
        }
        return StringUtils.take(maxCharacters - 14, value).concat("...[truncated]");
    }

    public final synchronized boolean append(ScanScope level, String tag, String file, String text) {
        // Throws NullPointerException for null text before any state changes.
        text.getClass();
        if (!this.enabled) {
            return false;
        }

        boolean isDiagnostic = level == ScanScope.DIAGNOSTIC;

        // Diagnostic entries are refused rather than truncated: if tag, file and text, with the
        // INFO and - defaults, together exceed min(maxEntryLength, maxDiagnosticBytes), which is
        // 16384 with the defaults, nothing is stored.
        if (isDiagnostic && (this.maxDiagnosticEntries == 0 || (long) (StringUtils.isBlank(tag) ? "INFO" : tag).length() + (StringUtils.isBlank(file) ? "-" : file).length() + text.length() > Math.min(this.maxEntryLength, this.maxDiagnosticBytes))) {
            this.droppedCount++;
            this.evictedCount++;
            return false;
        }

        long currentTimeMillis = ((Number) this.clock.invoke()).longValue();

        // Normal entries are truncated here to fit; the clock is read only for entries that pass
        // the check above.
        DetailedLogEntry entry = this.createEntry(currentTimeMillis, level, tag, file, text);

        if (isDiagnostic) {
            // Evicts older diagnostics until the new one fits the diagnostic caps or the
            // diagnostic queue is empty.
            while (true) {
                ArrayDeque arrayDeque = (ArrayDeque) this.diagnosticQueue;
                if (arrayDeque.isEmpty() || (arrayDeque.size() < this.maxDiagnosticEntries && this.diagnosticBytes + entry.textLength() <= this.maxDiagnosticBytes)) {
                    break;
                }
                this.evictOldestDiagnostic();
            }
        }
        // Enforces the shared caps. Oldest normal entries go first; with none left, a diagnostic
        // may still evict an older diagnostic, but a normal entry is dropped and append returns
        // false.
        while (true) {
            int sharedCount = this.normalQueue.size() + this.diagnosticQueue.size();
            if (sharedCount < this.maxEntries && this.totalBytes + entry.textLength() <= this.maxBytes) {
                break;
            }

            if (this.normalQueue.isEmpty()) {
                if (isDiagnostic && !this.diagnosticQueue.isEmpty()) {
                    this.evictOldestDiagnostic();
                } else {
                    this.droppedCount++;
                    return false;
                }
            } else {
                DetailedLogEntry removed = (DetailedLogEntry) this.normalQueue.removeFirst();

                int length = removed.textLength();
                this.totalBytes -= length;

                this.droppedCount++;
            }
        }


        if (isDiagnostic) {
            this.diagnosticQueue.addLast(entry);
            this.diagnosticBytes += entry.textLength();
        } else {
            this.normalQueue.addLast(entry);
        }
        this.totalBytes += entry.textLength();
        return true;
    }

    /**
     * Splits a budget of min(maxEntryLength, maxBytes): the tag gets up to 32 characters, the file
     * up to 256 of what remains, and the text the rest. For tag "Net" and a 300-character file,
     * the file keeps 256 characters and the text gets 16384 − 3 − 256 = 16125.
     */
    public final DetailedLogEntry createEntry(long timestamp, ScanScope level, String tag, String file, String text) {
        int min = Math.min(this.maxEntryLength, this.maxBytes);

        String tagValue = StringUtils.isBlank(tag) ? "INFO" : tag;
        int min2 = Math.min(min, 32);
        String truncate = truncate(min2, tagValue);
        int remainingCapacity = min - truncate.length();

        String fileValue = StringUtils.isBlank(file) ? "-" : file;
        int min3 = Math.min(remainingCapacity, 256);
        String truncate2 = truncate(min3, fileValue);

        String truncate3 = truncate(remainingCapacity - truncate2.length(), text);
        long j = this.sequence + 1;
        this.sequence = j;
        return new DetailedLogEntry(timestamp, level, truncate, truncate2, truncate3, j);
    }

    /**
     * Requires a non-empty diagnosticQueue, since removeFirst throws otherwise; both byte totals
     * and both counters change together.
     */
    public final void evictOldestDiagnostic() {
        DetailedLogEntry removeFirst = (DetailedLogEntry) this.diagnosticQueue.removeFirst();
        int textLength = removeFirst.textLength();
        this.diagnosticBytes -= textLength;
        this.totalBytes -= textLength;
        this.droppedCount++;
        this.evictedCount++;
    }
}
