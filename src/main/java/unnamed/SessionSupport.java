/*
 * Writes a saved log's text to a file and turns a failure into a short message; the flag keeps a
 * second save from starting while one is still running.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** Saving a detailed log: one save at a time, written to the app's external files folder. */
public final class SessionSupport {
    /** True while a save runs. */
    public static final AtomicBoolean initializing = new AtomicBoolean(false);

    private SessionSupport() {
    }

    public static void store(Context context, String name, String text) throws IOException {
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is then used.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // An existing file with the same name is overwritten; the stream is closed even when the
        // write fails, and IOException goes to the caller.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A Throwable whose message is null or blank gives only its simple class name; an IOException
     * with message "disk full" gives "IOException: disk full".
     */
    public static String describe(Throwable error) {
        String message = error.getMessage();
        return message == null || message.trim().isEmpty()
                ? error.getClass().getSimpleName()
                : error.getClass().getSimpleName() + ": " + message;
    }
}
