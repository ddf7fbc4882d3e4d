package unnamed;

/**
 * The last followed-page load scheduled for a WebView: uptime and normalized URL.
 */
public final class PageLoadRecord {
    public final long time;
    public final String url;

    public PageLoadRecord(long time, String url) {
        this.time = time;
        this.url = url;
    }
}
