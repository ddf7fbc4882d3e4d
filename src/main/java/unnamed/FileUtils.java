package unnamed;

import java.io.File;

/**
 * Files under a directory.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File resolve(File dir, String name) {
        return new File(dir, name);
    }

    // Deletes the named file in the directory; the outcome is whether it was deleted.
    public static Object deleteChild(File dir, String name) {
        return Boolean.valueOf(new File(dir, name).delete());
    }
}
