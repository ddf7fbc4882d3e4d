/*
 * Downloads a remote image into a per-URL cache file on the calling thread, then turns it into a
 * share Uri for the chosen target. invoke does blocking network and file I/O. It always ends by
 * posting a BackgroundTask to the main looper with the Uri, or with null when the URL is blank, no
 * cache file is available, the download fails, or the file comes out empty.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class ImageDownloadTask implements ResultSupplier {
    public final Context appContext;
    public final Context context;
    public final ShareRequest callback;
    public final String url;
    public final ImageViewerShareTargets target;

    public ImageDownloadTask(Context context, String url, ImageViewerShareTargets target, Context appContext, ShareRequest callback) {
        this.context = context;
        this.url = url;
        this.target = target;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override // unnamed.ResultSupplier
    public final Object invoke() {
        String url = this.url;
        Uri uri = null;
        if (!StringUtils.isBlank(url)) {
            Context context = this.context;
            // A null file means there is nowhere to store the image, so the download is skipped
            // and null is posted.
            File file = ImageShareHelper.cacheFileFor(context, url);
            if (file != null) {
                // holds either the download outcome or a Failure wrapping the thrown error
                Object downloaded;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    try {
                        // The 10 s connect timeout, 15 s read timeout, redirect following and GET
                        // method apply only to HTTP connections; other schemes keep their
                        // defaults.
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).setConnectTimeout(10000);
                            ((HttpURLConnection) connection).setReadTimeout(15000);
                            ((HttpURLConnection) connection).setInstanceFollowRedirects(true);
                            ((HttpURLConnection) connection).setRequestMethod("GET");
                        }
                        InputStream inputStream = connection.getInputStream();
                        try {
                            // FileOutputStream truncates any earlier content of the cache file
                            // before the copy starts.
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                // The copy uses a 16 KB buffer. On error the output stream, then
                                // the input stream, is closed and the error is rethrown outward.
                                StreamUtils.copy(inputStream, stream, 16384);
                            } catch (Throwable e) {
                                StreamUtils.closeFinally(stream, e);
                                throw e;
                            }
                            stream.close();
                        } catch (Throwable e) {
                            StreamUtils.closeFinally(inputStream, e);
                            throw e;
                        }
                        inputStream.close();
                        // A response that writes zero bytes counts as failure without any
                        // exception.
                        downloaded = file.length() > 0L;
                    } catch (Throwable e) {
                        // The connection is disconnected before the error is rethrown, and the
                        // outer catch then wraps the error as a Failure.
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                        throw e;
                    }
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                } catch (Throwable e) {
                    downloaded = new Failure(e);
                }
                // Any Failure is turned into Boolean.FALSE, so the cast below always sees a
                // Boolean.
                Throwable failure = Results.exceptionOrNull(downloaded);
                if (failure != null) {
                    CommonUtils.concat("[ImageViewerNativeShareHook] remote image download failed: ", failure.getMessage());
                    downloaded = Boolean.FALSE;
                }
                if ((Boolean) downloaded) {
                    uri = ImageShareHelper.toShareUri(context, file, this.target);
                }
            }
        }
        // This is posted on every path, so the callback always runs on the main thread, with a
        // null Uri when nothing was shared.
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(uri, this.appContext, this.callback, 7));
        return Unit.INSTANCE;
    }
}
