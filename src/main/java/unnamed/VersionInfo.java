package unnamed;

import java.util.List;

/**
 * What a scan found out besides the symbols: whether the host version is supported, the scan
 * errors, the environment check status, the time taken and the scan limits.
 */
public final class VersionInfo {
    public final ScanAvailabilityMeta versionSupport;
    public final List errors;
    public final String environmentStatus;
    public final long elapsedMillis;
    public final int timeoutSeconds;
    public final int retryLimit;

    public VersionInfo(ScanAvailabilityMeta versionSupport, List errors, String environmentStatus, long elapsedMillis, int timeoutSeconds, int retryLimit) {
        this.versionSupport = versionSupport;
        this.errors = errors;
        this.environmentStatus = environmentStatus;
        this.elapsedMillis = elapsedMillis;
        this.timeoutSeconds = timeoutSeconds;
        this.retryLimit = retryLimit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo other = (VersionInfo) obj;
        return versionSupport.equals(other.versionSupport) && errors.equals(other.errors)
                && environmentStatus.equals(other.environmentStatus) && elapsedMillis == other.elapsedMillis
                && timeoutSeconds == other.timeoutSeconds && retryLimit == other.retryLimit;
    }

    @Override
    public final int hashCode() {
        int result = versionSupport.hashCode();
        result = result * 31 + errors.hashCode();
        result = result * 31 + environmentStatus.hashCode();
        result = result * 31 + Long.hashCode(elapsedMillis);
        result = result * 31 + timeoutSeconds;
        return result * 31 + retryLimit;
    }

    @Override
    public final String toString() {
        return "VersionInfo(versionSupport=" + versionSupport + ", errors=" + errors + ", environmentStatus=" + environmentStatus
                + ", elapsedMillis=" + elapsedMillis + ", timeoutSeconds=" + timeoutSeconds + ", retryLimit=" + retryLimit + ")";
    }
}
