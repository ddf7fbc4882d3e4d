/*
 * Holds a file's last-modified time and length as two longs. Value equality needs both to match,
 * and hashCode uses the same two fields, so equal instances hash alike.
 */
package unnamed;

public final class BackgroundFileMetadata {
    public final long lastModified;
    public final long length;

    public BackgroundFileMetadata(long lastModified, long length) {
        this.lastModified = lastModified;
        this.length = length;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundFileMetadata)) {
            return false;
        }
        BackgroundFileMetadata backgroundFileMetadata = (BackgroundFileMetadata) obj;
        if (this.lastModified != backgroundFileMetadata.lastModified) {
            return false;
        }
        if (this.length != backgroundFileMetadata.length) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as 31 * hash(lastModified) + hash(length). For example, lastModified 2 and
        // length 5 give 31 * 2 + 5 = 67.
        return Long.hashCode(this.length) + (Long.hashCode(this.lastModified) * 31);
    }

    public final String toString() {
        return "BackgroundFileMetadata(lastModified=" + this.lastModified + ", length=" + this.length + ")";
    }
}
