/*
 * Pairs a value with an integer index; equality and hashing cover both.
 */
package unnamed;

/** 带有原始下标的值. */
public final class IndexedValue {

    public final int index;

    public final Object value;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexedValue)) return false;
        IndexedValue o = (IndexedValue) other;
        if (this.index != o.index) return false;
        if (!ObjectUtils.areEqual(this.value, o.value)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0 and is compared null-safely in equals, so (3, null) equals
        // another (3, null), while (3, null) and (4, null) differ.
        return Integer.hashCode(index) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }

    public IndexedValue(int index, Object value) {

        this.index = index;
        this.value = value;
    }
}
