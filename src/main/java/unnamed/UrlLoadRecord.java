package unnamed;

/**
 * The last help-center page load scheduled for a WebView: uptime and page key.
 */
public final class UrlLoadRecord {
    public final long time;
    public final String key;

    public UrlLoadRecord(long time, String key) {
        this.time = time;
        this.key = key;
    }
}
