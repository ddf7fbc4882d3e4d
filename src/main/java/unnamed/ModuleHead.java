/*
 * Value class holding a patch hash, an optional target id and a crash count, with equality,
 * hashing and text built from all three.
 */
package unnamed;

public final class ModuleHead {
    public final String patchHash;
    public final String targetId;
    public final int crashCount;

    /**
     * Parameter order differs from field order: the crash count comes first here.
     */
    public ModuleHead(int crashCount, String patchHash, String targetId) {
        this.patchHash = patchHash;
        this.targetId = targetId;
        this.crashCount = crashCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModuleHead)) return false;
        ModuleHead head = (ModuleHead) other;
        // patchHash is dereferenced directly and must be non-null; targetId may be null on either
        // side.
        return this.patchHash.equals(head.patchHash)
                && ObjectUtils.equal(this.targetId, head.targetId)
                && this.crashCount == head.crashCount;
    }

    @Override
    public final int hashCode() {
        // Computes (patchHash hash × 31 + targetId hash or 0) × 31 + crashCount; a patchHash hash
        // of 1, a null targetId and crashCount 2 give 963.
        int result = this.patchHash.hashCode() * 31;
        String moduleId = this.targetId;
        return Integer.hashCode(this.crashCount) + ((result + (moduleId == null ? 0 : moduleId.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.buildStrings(
                "Head(patchHash=", this.patchHash, ", targetId=", this.targetId,
                ", crashCount=").append(this.crashCount).append(")").toString();
    }
}
