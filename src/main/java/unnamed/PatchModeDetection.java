/*
 * Immutable record of four detection flags: whether a config was found, whether embedded modules
 * were found, whether the source was checked and whether it looks patched. Two instances are equal
 * only when all four flags match, and toString prints every flag by name.
 */
package unnamed;

public final class PatchModeDetection {
    public final boolean configFound;
    public final boolean embeddedModulesFound;
    public final boolean sourceChecked;
    public final boolean sourceLooksPatched;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PatchModeDetection)) return false;
        PatchModeDetection that = (PatchModeDetection)other;
        if (this.configFound != that.configFound) return false;
        if (this.embeddedModulesFound != that.embeddedModulesFound) return false;
        if (this.sourceChecked != that.sourceChecked) return false;
        if (this.sourceLooksPatched != that.sourceLooksPatched) return false;
        return true;
    }

    public final int hashCode() {
        // The hash folds the flags in declaration order. The first flag's hash is scaled by 31
        // here, the middle two pass through CommonUtils.combineBooleanHash with multiplier 31, and
        // the last flag's hash is added unscaled at the end.
        int result = Boolean.hashCode(this.configFound) * 31;
        result = CommonUtils.combineBooleanHash(this.embeddedModulesFound, result, 31);
        result = CommonUtils.combineBooleanHash(this.sourceChecked, result, 31);
        return Boolean.hashCode(this.sourceLooksPatched) + result;
    }

    public final String toString() {
        return "PatchModeDetection(configFound=" + this.configFound + ", embeddedModulesFound=" + this.embeddedModulesFound + ", sourceChecked=" + this.sourceChecked + ", sourceLooksPatched=" + this.sourceLooksPatched + ")";
    }

    public PatchModeDetection(boolean configFound, boolean embeddedModulesFound, boolean sourceChecked, boolean sourceLooksPatched) {
        this.configFound = configFound;
        this.embeddedModulesFound = embeddedModulesFound;
        this.sourceChecked = sourceChecked;
        this.sourceLooksPatched = sourceLooksPatched;
    }
}
