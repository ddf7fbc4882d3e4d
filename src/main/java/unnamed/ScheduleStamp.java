/*
 * Immutable pair of a URL and an uptime in milliseconds, equal to another stamp only when both
 * parts match, so it can be used to recognise one scheduled request.
 */
package unnamed;

public final class ScheduleStamp {
    public final String url;
    public final long uptimeMs;

    public ScheduleStamp(long uptimeMs, String url) {
        this.url = url;
        this.uptimeMs = uptimeMs;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ScheduleStamp)) {
            return false;
        }
        // The URLs are compared first, and the uptimes are compared only when the URLs are equal.
        return this.url.equals(((ScheduleStamp)other).url) ? this.uptimeMs == ((ScheduleStamp)other).uptimeMs : false;
    }

    @Override
    public int hashCode() {
        int urlHash = this.url.hashCode();
        // Combined as 31 times the URL hash plus the hash of the uptime.
        return Long.hashCode(this.uptimeMs) + urlHash * 0x1F;
    }

    @Override
    public String toString() {
        return "ScheduleStamp(url=" + this.url + ", uptimeMs=" + this.uptimeMs + ")";
    }
}
