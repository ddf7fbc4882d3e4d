/*
 * Reads a file's last-modified time and length for a path string and wraps them in a
 * BackgroundFileMetadata. A blank path, a path that is not a regular file, or any throwable raised
 * while probing the file gives both values as zero.
 */
package unnamed;

import java.io.File;

public final class BackgroundMetadataReader extends ReflectiveFunction implements Converter {
    /**
     * Shared instance; its arguments go unchanged to the ReflectiveFunction constructor.
     */
    public static final BackgroundMetadataReader READ_METADATA = new BackgroundMetadataReader(1, MathUtils.class, "readBackgroundMetadata", "readBackgroundMetadata(Ljava/lang/String;)Lcom/forbidad4tieba/hook/feature/ui/nativeglass/BackgroundFileMetadata;", 1);

    public BackgroundMetadataReader(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object convert(Object obj) {
        String path = (String) obj;
        Object result;
        // Throws NullPointerException on a null path before the blank check can run.
        path.getClass();
        if (StringUtils.isBlank(path)) {
            return new BackgroundFileMetadata(0L, 0L);
        }
        try {
            File file = new File(path);
            result = file.isFile() ? new BackgroundFileMetadata(file.lastModified(), file.length()) : new BackgroundFileMetadata(0L, 0L);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // Any captured Failure collapses to this zero/zero record, so callers never receive the
        // Failure itself.
        BackgroundFileMetadata backgroundFileMetadata = new BackgroundFileMetadata(0L, 0L);
        if (result instanceof Failure) {
            return backgroundFileMetadata;
        }
        return (BackgroundFileMetadata) result;
    }
}
