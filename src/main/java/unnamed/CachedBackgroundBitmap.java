/*
 * Value holder pairing a bitmap and an optional blurred bitmap with the paths, two long values per
 * path, blur percent, target size and a byte count supplied by the caller. Every field except
 * metadataCheckedAt is final. equals, hashCode and toString all cover every field,
 * metadataCheckedAt included, so writing that field changes the object's hash and its equality
 * with a copy. An instance should therefore not be changed while it is held as a key in a
 * hash-based collection.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CachedBackgroundBitmap {
    public final String cacheKey;
    public final String path;
    public final long lastModified;
    public final long length;
    public final String blurCachePath;
    public final long blurCacheLastModified;
    public final long blurCacheLength;
    public final int blurPercent;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap bitmap;
    public final Bitmap blurredBitmap;
    /**
     * Taken as given from the caller; nothing here derives it from the two bitmaps.
     */
    public final long memoryBytes;
    /**
     * The only mutable field. It is volatile, so a write on one thread is visible to readers on
     * others. It starts at 0 and takes part in equals and hashCode.
     */
    public volatile long metadataCheckedAt;

    public CachedBackgroundBitmap(String cacheKey, String path, long lastModified, long length, String blurCachePath, long blurCacheLastModified, long blurCacheLength, int blurPercent, int targetWidth, int targetHeight, Bitmap bitmap, Bitmap blurredBitmap, long memoryBytes) {
        // Each getClass call throws NullPointerException at once for a null cacheKey, path or
        // blurCachePath. Both bitmaps may be null, which equals and hashCode allow for.
        cacheKey.getClass();
        path.getClass();
        blurCachePath.getClass();
        this.cacheKey = cacheKey;
        this.path = path;
        this.lastModified = lastModified;
        this.length = length;
        this.blurCachePath = blurCachePath;
        this.blurCacheLastModified = blurCacheLastModified;
        this.blurCacheLength = blurCacheLength;
        this.blurPercent = blurPercent;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.bitmap = bitmap;
        this.blurredBitmap = blurredBitmap;
        this.memoryBytes = memoryBytes;
        this.metadataCheckedAt = 0L;
    }

    @Override
    public final String toString() {
        String cacheKey = this.cacheKey;
        String path = this.path;
        long lastModified = this.lastModified;
        long length = this.length;
        String blurCachePath = this.blurCachePath;
        long blurCacheLastModified = this.blurCacheLastModified;
        long blurCacheLength = this.blurCacheLength;
        int blurPercent = this.blurPercent;
        int targetWidth = this.targetWidth;
        int targetHeight = this.targetHeight;
        Bitmap bitmap = this.bitmap;
        Bitmap blurredBitmap = this.blurredBitmap;
        long memoryBytes = this.memoryBytes;
        long metadataCheckedAt = this.metadataCheckedAt;
        // Starts the builder with the key and path segments; the remaining fields are appended in
        // declaration order.
        StringBuilder builder = CommonUtils.buildStrings("CachedBackgroundBitmap(cacheKey=", cacheKey, ", path=", path, ", lastModified=");
        builder.append(lastModified);
        builder.append(", length=");
        builder.append(length);
        builder.append(", blurCachePath=");
        builder.append(blurCachePath);
        builder.append(", blurCacheLastModified=");
        builder.append(blurCacheLastModified);
        builder.append(", blurCacheLength=");
        builder.append(blurCacheLength);
        builder.append(", blurPercent=");
        // Covers blurPercent through the targetHeight label; the chain below appends
        // targetHeight's value and the rest.
        CommonUtils.appendIntsAndStrings(builder, blurPercent, ", targetWidth=", targetWidth, ", targetHeight=");
        return builder.append(targetHeight).append(", bitmap=").append(bitmap).append(", blurredBitmap=").append(blurredBitmap).append(", memoryBytes=").append(memoryBytes).append(", metadataCheckedAt=").append(metadataCheckedAt).append(")").toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CachedBackgroundBitmap)) {
            return false;
        }
        CachedBackgroundBitmap other = (CachedBackgroundBitmap) object;
        // Fields are compared in declaration order: strings and bitmaps through areEqual,
        // primitives with !=. The first difference returns false.
        if (!ObjectUtils.areEqual(cacheKey, other.cacheKey)) {
            return false;
        }
        if (!ObjectUtils.areEqual(path, other.path)) {
            return false;
        }
        if (lastModified != other.lastModified) {
            return false;
        }
        if (length != other.length) {
            return false;
        }
        if (!ObjectUtils.areEqual(blurCachePath, other.blurCachePath)) {
            return false;
        }
        if (blurCacheLastModified != other.blurCacheLastModified) {
            return false;
        }
        if (blurCacheLength != other.blurCacheLength) {
            return false;
        }
        if (blurPercent != other.blurPercent) {
            return false;
        }
        if (targetWidth != other.targetWidth) {
            return false;
        }
        if (targetHeight != other.targetHeight) {
            return false;
        }
        if (!ObjectUtils.areEqual(bitmap, other.bitmap)) {
            return false;
        }
        if (!ObjectUtils.areEqual(blurredBitmap, other.blurredBitmap)) {
            return false;
        }
        if (memoryBytes != other.memoryBytes) {
            return false;
        }
        // Two records that differ only in when their metadata was last checked are not equal.
        return metadataCheckedAt == other.metadataCheckedAt;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain: each helper folds one field into the running value, in the same
        // field order as equals.
        int n = this.cacheKey.hashCode() * 31;
        int n2 = CommonUtils.combineStringHash(this.path, n, 31);
        n = CommonUtils.combineLongHash(this.lastModified, n2, 31);
        n2 = CommonUtils.combineLongHash(this.length, n, 31);
        n = CommonUtils.combineStringHash(this.blurCachePath, n2, 31);
        n2 = CommonUtils.combineLongHash(this.blurCacheLastModified, n, 31);
        n = CommonUtils.combineLongHash(this.blurCacheLength, n2, 31);
        n2 = CommonUtils.combineIntHash(this.blurPercent, n, 31);
        n = CommonUtils.combineIntHash(this.targetWidth, n2, 31);
        n2 = CommonUtils.combineIntHash(this.targetHeight, n, 31);
        Bitmap bitmap = this.bitmap;
        // A null bitmap adds 0, which keeps hashCode usable alongside the null-tolerant comparison
        // in equals.
        n = (n2 + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Bitmap blurredBitmap = this.blurredBitmap;
        n = (n + (blurredBitmap != null ? blurredBitmap.hashCode() : 0)) * 31;
        n = CommonUtils.combineLongHash(this.memoryBytes, n, 31);
        // The last field is added without another multiply; for example, a metadataCheckedAt of 0
        // adds Long.hashCode(0), which is 0.
        return Long.hashCode(this.metadataCheckedAt) + n;
    }
}
