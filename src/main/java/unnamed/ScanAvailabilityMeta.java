/*
 * Immutable value holding a scan support state and the code, name and type of a target version,
 * any of which may be null. Equality, hashing and text form all use the four fields in declaration
 * order, so two instances with the same values compare equal.
 */
package unnamed;

public final class ScanAvailabilityMeta {
    public final String scanSupportState;
    public final Long scanTargetVersionCode;
    public final String scanTargetVersionName;
    public final String scanTargetVersionType;

    public ScanAvailabilityMeta(String scanSupportState, Long scanTargetVersionCode, String scanTargetVersionName, String scanTargetVersionType) {
        this.scanSupportState = scanSupportState;
        this.scanTargetVersionCode = scanTargetVersionCode;
        this.scanTargetVersionName = scanTargetVersionName;
        this.scanTargetVersionType = scanTargetVersionType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any other type, including null, is unequal; otherwise the fields are compared pairwise
        // with ObjectUtils.equal, and the first difference returns false.
        if (this == obj) return true;
        if (!(obj instanceof ScanAvailabilityMeta)) return false;
        ScanAvailabilityMeta element = (ScanAvailabilityMeta) obj;
        if (!ObjectUtils.equal(this.scanSupportState, element.scanSupportState)) return false;
        if (!ObjectUtils.equal(this.scanTargetVersionCode, element.scanTargetVersionCode)) return false;
        if (!ObjectUtils.equal(this.scanTargetVersionName, element.scanTargetVersionName)) return false;
        if (!ObjectUtils.equal(this.scanTargetVersionType, element.scanTargetVersionType)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold, where a null field counts as 0, so an instance with
        // all four fields null hashes to 0.
        int result = (this.scanSupportState == null ? 0 : this.scanSupportState.hashCode()) * 31 + (this.scanTargetVersionCode == null ? 0 : this.scanTargetVersionCode.hashCode());
        result = result * 31 + (this.scanTargetVersionName == null ? 0 : this.scanTargetVersionName.hashCode());
        result = result * 31 + (this.scanTargetVersionType == null ? 0 : this.scanTargetVersionType.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Null fields print as "null".
        return "ScanAvailabilityMeta(scanSupportState=" + this.scanSupportState + ", scanTargetVersionCode=" + this.scanTargetVersionCode + ", scanTargetVersionName=" + this.scanTargetVersionName + ", scanTargetVersionType=" + this.scanTargetVersionType + ")";
    }
}
