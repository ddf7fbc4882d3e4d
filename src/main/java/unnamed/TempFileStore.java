/*
 * BaseFileStore subtype that adds nothing and passes its directory, file and name straight to the
 * base constructor.
 */
package unnamed;

import java.io.File;

public final class TempFileStore extends BaseFileStore {
    public TempFileStore(File dir, File file, String name) {
        super(dir, file, name);
    }
}
