/*
 * Value pairing a VideoDisableCache of methods with a pcdnStart name that may be null.
 */
package unnamed;

public final class VideoDisableScan {

    public final VideoDisableCache methods;

    public final String pcdnStart;

    public VideoDisableScan(VideoDisableCache videoDisableCache, String str) {
        VideoDisableCache cache = videoDisableCache;
        this.methods = cache;
        this.pcdnStart = str;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof VideoDisableScan)) {
            return false;
        }

        VideoDisableScan other = (VideoDisableScan) object;
        // methods is compared with its own equals; pcdnStart is compared through
        // ObjectUtils.areEqual.
        if (!this.methods.equals(other.methods)) {
            return false;
        }

        if (ObjectUtils.areEqual(this.pcdnStart, other.pcdnStart)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the cache through its families field rather than its own hashCode, then adds
        // pcdnStart's hash, or 0 when it is null.
        int hashCode = this.methods.families.hashCode() * 31;
        String str = this.pcdnStart;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "VideoDisableScan(methods=" + this.methods + ", pcdnStart=" + this.pcdnStart + ")";
    }
}
