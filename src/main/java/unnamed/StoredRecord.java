/*
 * Immutable record of a generation, a post id, a model key and a double value, with value
 * equality, hashing and a readable form.
 */
package unnamed;

public final class StoredRecord {
    public final long generation;
    public final long postId;
    public final String modelKey;
    public final double value;

    public StoredRecord(long generation, long postId, String modelKey, double value) {
        // A null modelKey fails here with NullPointerException, so the key is non-null in every
        // instance.
        modelKey.getClass();
        this.generation = generation;
        this.postId = postId;
        this.modelKey = modelKey;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoredRecord)) {
            return false;
        }
        StoredRecord storedRecord = (StoredRecord) obj;
        if (this.generation != storedRecord.generation) {
            return false;
        }
        if (this.postId != storedRecord.postId) {
            return false;
        }
        if (!ObjectUtils.equal(this.modelKey, storedRecord.modelKey)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode used below.
        return Double.compare(this.value, storedRecord.value) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.generation);
        // The generation hash times 31 is folded with postId and then modelKey, and the value's
        // hash is added last.
        int combineLongHash = CommonUtils.combineLongHash(this.postId, hashCode * 31, 31);
        int combineStringHash = CommonUtils.combineStringHash(this.modelKey, combineLongHash, 31);
        return Double.hashCode(this.value) + combineStringHash;
    }

    @Override
    public final String toString() {
        long j = this.generation;
        long j2 = this.postId;
        String str = this.modelKey;
        double d = this.value;
        StringBuilder sb = new StringBuilder("StoredRecord(generation=");
        sb.append(j);
        sb.append(", postId=");
        sb.append(j2);
        sb.append(", modelKey=");
        sb.append(str);
        sb.append(", value=");
        sb.append(d);
        sb.append(")");
        return sb.toString();
    }
}
