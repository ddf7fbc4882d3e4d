/*
 * Immutable value describing a comment background: a blurred cache path, a source path and a tint
 * alpha percentage, with field-by-field equality, hashing and a readable string form.
 */
package unnamed;

public final class PbCommentBackgroundState {
    public final String blurCachePath;
    public final String sourcePath;
    public final int tintAlphaPercent;

    /**
     * The tint comes first in the arguments but is stored last, so callers must keep this argument
     * order.
     */
    public PbCommentBackgroundState(int i2, String str, String str2) {
        super();
        this.blurCachePath = str;
        this.sourcePath = str2;
        this.tintAlphaPercent = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PbCommentBackgroundState)) {
            return false;
        }
        PbCommentBackgroundState backgroundState = (PbCommentBackgroundState) obj;
        if (!ObjectUtils.areEqual(this.blurCachePath, backgroundState.blurCachePath)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.sourcePath, backgroundState.sourcePath)) {
            return false;
        }
        return this.tintAlphaPercent == backgroundState.tintAlphaPercent;
    }

    @Override
    public final int hashCode() {
        // blurCachePath is hashed directly, so hashCode requires it to be non-null even though
        // equals accepts null; the tint is added last without a further multiply.
        int hashCode = this.blurCachePath.hashCode() * 31;
        hashCode = CommonUtils.combineStringHash(this.sourcePath, hashCode, 31);
        return Integer.hashCode(this.tintAlphaPercent) + hashCode;
    }

    @Override
    public final String toString() {
        return CommonUtils.buildStrings("PbCommentBackgroundState(blurCachePath=", blurCachePath,
                ", sourcePath=", sourcePath, ", tintAlphaPercent=").append(tintAlphaPercent)
                .append(")").toString();
    }

}
