/*
 * Immutable record of a fetched payload with its source, optional url, size in bytes, fetch time
 * and cache age; equality, hashing and text form all cover every field.
 */
package unnamed;

public final class AboutDocument {
    public final int bytes;
    public final long cacheAgeMs;
    public final long elapsedMs;
    public final AboutPayload payload;
    public final String source;
    public final String url;

    /**
     * No argument is checked here, so a null payload or source only fails later, in equals or
     * hashCode.
     */
    public AboutDocument(AboutPayload payload, String source, String url, int bytes, long elapsedMs, long cacheAgeMs) {
        this.payload = payload;
        this.source = source;
        this.url = url;
        this.bytes = bytes;
        this.elapsedMs = elapsedMs;
        this.cacheAgeMs = cacheAgeMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AboutDocument) {
                AboutDocument aboutDocument = (AboutDocument) other;
                // Payload and source are dereferenced directly, so a null in either on this object
                // throws; url goes through areEqual and may be null on both sides.
                if (this.payload.equals(aboutDocument.payload) && this.source.equals(aboutDocument.source) && ObjectUtils.areEqual(this.url, aboutDocument.url) && this.bytes == aboutDocument.bytes && this.elapsedMs == aboutDocument.elapsedMs && this.cacheAgeMs == aboutDocument.cacheAgeMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the helpers from payload's hash times 31 through source, url, bytes and
        // elapsedMs, then adds cacheAgeMs's hash last.
        return Long.hashCode(this.cacheAgeMs) + CommonUtils.combineLongHash(this.elapsedMs, CommonUtils.combineIntHash(this.bytes, CommonUtils.combineStringHash(this.url, CommonUtils.combineStringHash(this.source, this.payload.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "AboutDocument(payload=" + this.payload + ", source=" + this.source + ", url=" + this.url + ", bytes=" + this.bytes + ", elapsedMs=" + this.elapsedMs + ", cacheAgeMs=" + this.cacheAgeMs + ")";
    }
}
