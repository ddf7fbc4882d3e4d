package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes text to a file or stream.
 */
public final class FileWriter {
    private FileWriter() {
    }

    // Replaces the file's content with the text.
    public static void writeFile(File file, String text, Charset charset) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        Throwable failure = null;
        try {
            writeTo(stream, text, charset);
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            StreamUtils.closeFinally(stream, failure);
        }
    }

    public static void writeTo(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }
}
