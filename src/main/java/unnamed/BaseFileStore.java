package unnamed;

import java.io.File;

/**
 * A named file kept in a directory.
 */
public abstract class BaseFileStore {
    public final File dir;
    public final File file;
    public final String name;

    public BaseFileStore(File dir, File file, String name) {
        this.dir = dir;
        this.file = file;
        this.name = name;
    }
}
