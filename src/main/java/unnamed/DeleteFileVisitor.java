package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Deletes a tree bottom-up during a file walk. Each directory is removed only after its entries,
 * because a directory must be empty to delete.
 */
public final class DeleteFileVisitor extends SimpleFileVisitor<Path> {
    @Override
    public final FileVisitResult visitFile(Path path, BasicFileAttributes basicFileAttributes) throws IOException {
        path.getClass();
        basicFileAttributes.getClass();
        Files.delete(path);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public final FileVisitResult postVisitDirectory(Path path, IOException exception) throws IOException {
        path.getClass();
        // A failure while listing the directory is rethrown, ending the walk and leaving that
        // directory in place.
        if (exception != null) {
            throw exception;
        }
        Files.delete(path);
        return FileVisitResult.CONTINUE;
    }
}
