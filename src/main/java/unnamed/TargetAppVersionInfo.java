/*
 * Pairs a numeric version code with a possibly null version name, with value equality, hashing and
 * a readable form.
 */
package unnamed;

public final class TargetAppVersionInfo {
    public final long versionCode;
    public final String versionName;

    public TargetAppVersionInfo(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TargetAppVersionInfo)) {
            return false;
        }

        TargetAppVersionInfo otherInfo = (TargetAppVersionInfo) other;
        return this.versionCode == otherInfo.versionCode &&
                ObjectUtils.equal(this.versionName, otherInfo.versionName);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.versionCode);
        String versionName = this.versionName;
        // Long hash of the code times 31 plus the name's hash, with a null name as 0. For example,
        // code 5 with no name hashes to 155.
        result = (result * 31) + (versionName == null ? 0 : versionName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "TargetAppVersionInfo(versionCode=" + versionCode + ", versionName=" + versionName + ")";
    }
}
