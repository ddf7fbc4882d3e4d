/*
 * Result of a field lookup: whether the field was known, plus an optional Pair value, with
 * value-based equality, hashing and text.
 */
package unnamed;

public final class RemoteFieldLookup {
    public final boolean known;
    public final Pair value;

    public RemoteFieldLookup(boolean known, Pair value) {
        this.known = known;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemoteFieldLookup) {
                RemoteFieldLookup remoteFieldLookup = (RemoteFieldLookup) other;
                // value may be null, and two nulls compare equal, so two lookups with the same
                // flag and no value match.
                if (this.known == remoteFieldLookup.known && ObjectUtils.areEqual(this.value, remoteFieldLookup.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: known=true with a null value hashes to 1231*31 + 0 = 38161, since
        // Boolean.hashCode(true) is 1231.
        int hashCode = Boolean.hashCode(this.known) * 31;
        Pair fieldValue = this.value;
        return hashCode + (fieldValue == null ? 0 : fieldValue.hashCode());
    }

    @Override
    public final String toString() {
        return "RemoteFieldLookup(known=" + this.known + ", value=" + this.value + ")";
    }
}
