/*
 * Holds patch metadata: a target id, three integer status or policy codes, and a version code and
 * name pair for both the patch and its host. Each field is a nullable boxed number or String, set
 * once by the constructor. equals and hashCode visit the eight fields in declaration order and
 * treat null as a value, so instances with nulls in the same slots and equal other fields are
 * equal.
 */
package unnamed;

public final class PatchMeta {
    public final String targetId;
    public final Integer status;
    public final Integer loadPolicy;
    public final Integer bootLoadSyncPolicy;
    public final Long patchVersionCode;
    public final String patchVersionName;
    public final Long hostVersionCode;
    public final String hostVersionName;

    public PatchMeta(String targetId, Integer status, Integer loadPolicy, Integer bootLoadSyncPolicy, Long patchVersionCode, String patchVersionName, Long hostVersionCode, String hostVersionName) {
        this.targetId = targetId;
        this.status = status;
        this.loadPolicy = loadPolicy;
        this.bootLoadSyncPolicy = bootLoadSyncPolicy;
        this.patchVersionCode = patchVersionCode;
        this.patchVersionName = patchVersionName;
        this.hostVersionCode = hostVersionCode;
        this.hostVersionName = hostVersionName;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true; null or any other type fails the instanceof test.
        if (this == other) return true;
        if (!(other instanceof PatchMeta)) {
            return false;
        }
        PatchMeta patchMeta = (PatchMeta) other;
        return ObjectUtils.areEqual(this.targetId, patchMeta.targetId)
                && ObjectUtils.areEqual(this.status, patchMeta.status)
                && ObjectUtils.areEqual(this.loadPolicy, patchMeta.loadPolicy)
                && ObjectUtils.areEqual(this.bootLoadSyncPolicy, patchMeta.bootLoadSyncPolicy)
                && ObjectUtils.areEqual(this.patchVersionCode, patchMeta.patchVersionCode)
                && ObjectUtils.areEqual(this.patchVersionName, patchMeta.patchVersionName)
                && ObjectUtils.areEqual(this.hostVersionCode, patchMeta.hostVersionCode)
                && ObjectUtils.areEqual(this.hostVersionName, patchMeta.hostVersionName);
    }

    @Override
    public final int hashCode() {
        String str = this.targetId;
        // Each step adds the next field's hash, 0 for null, to the running total and multiplies by
        // 31; the last field is added without a final multiply. For example, status 1 with all
        // else null gives 1 times 31 to the sixth power, 887503681.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.status;
        int iHashCode2 = (iHashCode + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.loadPolicy;
        int iHashCode3 = (iHashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.bootLoadSyncPolicy;
        int iHashCode4 = (iHashCode3 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Long l = this.patchVersionCode;
        // Long fields hash as the XOR of their high and low 32 bits, per Long.hashCode.
        int iHashCode5 = (iHashCode4 + (l != null ? l.hashCode() : 0)) * 31;
        String str2 = this.patchVersionName;
        int iHashCode6 = (iHashCode5 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l2 = this.hostVersionCode;
        int iHashCode7 = (iHashCode6 + (l2 != null ? l2.hashCode() : 0)) * 31;
        String str3 = this.hostVersionName;
        return iHashCode7 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the text null through string concatenation.
        return "PatchMeta(targetId=" + this.targetId + ", status=" + this.status + ", loadPolicy=" + this.loadPolicy + ", bootLoadSyncPolicy=" + this.bootLoadSyncPolicy + ", patchVersionCode=" + this.patchVersionCode + ", patchVersionName=" + this.patchVersionName + ", hostVersionCode=" + this.hostVersionCode + ", hostVersionName=" + this.hostVersionName + ")";
    }
}
