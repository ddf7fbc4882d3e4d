// Stand-in for the FileProvider bundled in the host app (androidx.core.content.FileProvider):
// getUriForFile only, answering a content uri of the given authority for the given file.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).appendEncodedPath("cache")
                .appendEncodedPath(context.getCacheDir().toURI().relativize(file.toURI()).getPath()).build();
    }
}
