/*
 * Result holding an optional PatchMeta and an optional error string, with value equality and
 * hashing over both.
 */
package unnamed;

public final class PatchMetaResult {
    public final PatchMeta meta;
    public final String error;

    /**
     * Bit 1 of the mask nulls the meta and bit 2 nulls the error. For example, new
     * PatchMetaResult(m, "x", 1) keeps only the error "x".
     */
    public PatchMetaResult(PatchMeta meta, String str, int i) {
        if ((i & 1) != 0) {
            meta = null;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        this.meta = meta;
        this.error = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatchMetaResult)) {
            return false;
        }
        PatchMetaResult patchMetaResult = (PatchMetaResult) obj;
        return ObjectUtils.areEqual(this.meta, patchMetaResult.meta) && ObjectUtils.areEqual(this.error, patchMetaResult.error);
    }

    @Override
    public final int hashCode() {
        PatchMeta patchMeta = this.meta;
        // Each null part hashes as 0, so a result with both parts null hashes to 0.
        int hash = patchMeta == null ? 0 : patchMeta.hashCode();
        String str = this.error;
        return (hash * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PatchMetaResult(meta=" + this.meta + ", error=" + this.error + ")";
    }
}
