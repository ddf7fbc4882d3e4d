/*
 * Pairs a StoredRecord with a legacy flag and compares and hashes both as a value; record must be
 * non-null, because equals and hashCode call it.
 */
package unnamed;

public final class ParsedStoredRecord {
    public final StoredRecord record;
    public final boolean legacy;

    public ParsedStoredRecord(StoredRecord storedRecord, boolean legacy) {
        this.record = storedRecord;
        this.legacy = legacy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ParsedStoredRecord) && this.record.equals(((ParsedStoredRecord) obj).record) && this.legacy == ((ParsedStoredRecord) obj).legacy;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a record hashing to 1 with legacy true gives 31 + 1231 = 1262.
        return Boolean.hashCode(this.legacy) + (this.record.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ParsedStoredRecord(record=" + this.record + ", legacy=" + this.legacy + ')';
    }
}
