package unnamed;

import java.util.List;

/** What a module data reset removed and which entries it failed to remove. */
public final class CleanupResult {
    public final List deleted;
    public final List failed;

    public CleanupResult(List deleted, List failed) {
        this.deleted = deleted;
        this.failed = failed;
    }

    @Override
    public String toString() {
        return "CleanupResult(deleted=" + deleted + ", failed=" + failed + ")";
    }
}
