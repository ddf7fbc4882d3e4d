/*
 * Immutable log line holding its time, source, level, tag, message and a sequence number, with
 * value equality over all six fields. source is compared by reference. level, tag and message must
 * be non-null for textLength, equals and hashCode.
 */
package unnamed;

public final class DetailedLogEntry {
    public final long timestampMillis;
    public final ScanScope source;
    public final String level;
    public final String tag;
    public final String message;
    public final long sequence;

    public DetailedLogEntry(long timestampMillis, ScanScope source, String level,
                            String tag, String message, long sequence) {
        super();
        this.timestampMillis = timestampMillis;
        this.source = source;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.sequence = sequence;
    }

    /**
     * Sums the three text lengths. For example, level W, tag Net and message timeout give 1 + 3 +
     * 7 = 11.
     */
    public final int textLength() {
        return this.level.length() + this.tag.length() + this.message.length();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof DetailedLogEntry) {
            DetailedLogEntry other = (DetailedLogEntry) obj;

            // sequence is part of equality, so two entries with the same time and text but
            // different sequence numbers are not equal.
            if (this.timestampMillis == other.timestampMillis &&
                this.source == other.source &&
                this.level.equals(other.level) &&
                this.tag.equals(other.tag) &&
                this.message.equals(other.message) &&
                this.sequence == other.sequence) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(timestampMillis) * 31;
        // source must be non-null here, although equals accepts two null sources as matching.
        result = (source.hashCode() + result) * 31;
        result = (level.hashCode() + result) * 31;
        result = (tag.hashCode() + result) * 31;
        result = (message.hashCode() + result) * 31;
        return Long.hashCode(sequence) + result;
    }

    @Override
    public final String toString() {
        return "DetailedLogEntry(timestampMillis=" + timestampMillis +
               ", source=" + source +
               ", level=" + level +
               ", tag=" + tag +
               ", message=" + message +
               ", sequence=" + sequence + ")";
    }
}
