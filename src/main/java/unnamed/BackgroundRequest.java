/*
 * Immutable description of a background image to load, blur and scale. It carries a string cache
 * key that the constructor builds once from the same five fields that equals and hashCode compare.
 * Because every field is final, the key cannot drift from the values it was built from.
 */
package unnamed;

public final class BackgroundRequest {

    /** Path of the background image. */
    public final String path;
    /** Path for the blurred copy. */
    public final String blurCachePath;
    /** Blur strength in percent. */
    public final int blurPercent;
    /** Target width. */
    public final int targetWidth;
    /** Target height. */
    public final int targetHeight;
    /** Key made of all fields joined with "|". */
    public final String cacheKey;

    public BackgroundRequest(String path, String blurCachePath, int blurPercent, int targetWidth, int targetHeight) {
        this.path = path;
        this.blurCachePath = blurCachePath;
        this.blurPercent = blurPercent;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // The list handed to joinToString holds path, blurCachePath and the three ints as decimal
        // strings, in that order; for path a.png, blurCachePath b.png, blur 30 and size 100 by 200
        // the parts are a.png, b.png, 30, 100 and 200.
        this.cacheKey = CollectionUtils.joinToString(
                ArrayUtils.asList(new String[]{path, blurCachePath, String.valueOf(blurPercent), String.valueOf(targetWidth), String.valueOf(targetHeight)}),
                "|",
                null,
                null,
                62);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundRequest)) {
            return false;
        }
        BackgroundRequest backgroundRequest = (BackgroundRequest) obj;
        if (!ObjectUtils.areEqual(this.path, backgroundRequest.path)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.blurCachePath, backgroundRequest.blurCachePath)) {
            return false;
        }
        if (this.blurPercent != backgroundRequest.blurPercent) {
            return false;
        }
        if (this.targetWidth != backgroundRequest.targetWidth) {
            return false;
        }
        return this.targetHeight == backgroundRequest.targetHeight;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on path and blurCachePath directly, so both must be non-null when
        // hashing, even though equals compares them through ObjectUtils.areEqual; the nested
        // multiply-by-31 chain may overflow and wrap, which is harmless for a hash.
        return (((((((this.path.hashCode() * 31) + this.blurCachePath.hashCode()) * 31) + Integer.hashCode(this.blurPercent)) * 31) + Integer.hashCode(this.targetWidth)) * 31) + Integer.hashCode(this.targetHeight);
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("BackgroundRequest(path=")
                .append(this.path)
                .append(", blurCachePath=")
                .append(this.blurCachePath)
                .append(", blurPercent=")
                .append(this.blurPercent)
                .append(", targetWidth=")
                .append(this.targetWidth)
                .append(", targetHeight=")
                .append(this.targetHeight)
                .append(")")
                .toString();
    }
}
