package unnamed;

/**
 * Title and text sent along with a shared image (ImageDownloadTask → BackgroundTask 7).
 */
public final class ShareRequest {
    public final String title;
    public final String text;

    public ShareRequest(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
