/*
 * Immutable holder for four nullable names (a bind method, its spec, a data list field and a feed
 * head params field) with value equality, hashing and a readable toString over all four.
 */
package unnamed;

public final class FeedCardScanSymbols {
    public final String bindMethod;
    public final String bindMethodSpec;
    public final String dataListField;
    public final String feedHeadParamsField;

    // defaultsMask 中置位的参数取默认值 null
    public FeedCardScanSymbols(int defaultsMask, String bindMethod, String bindMethodSpec, String dataListField, String feedHeadParamsField) {
        // Bits 1, 2, 4 and 8 of the mask null the first to fourth arguments in turn. For example,
        // mask 5 (1|4) keeps bindMethodSpec and feedHeadParamsField and nulls the other two.
        this.bindMethod = (defaultsMask & 1) != 0 ? null : bindMethod;
        this.bindMethodSpec = (defaultsMask & 2) != 0 ? null : bindMethodSpec;
        this.dataListField = (defaultsMask & 4) != 0 ? null : dataListField;
        this.feedHeadParamsField = (defaultsMask & 8) != 0 ? null : feedHeadParamsField;
    }

    public boolean equals(Object o) {
        // Identical references match at once. Otherwise all four fields must match through
        // ObjectUtils.equal, which lets two nulls count as equal here.
        if (this != o) {
            if (!(o instanceof FeedCardScanSymbols)) {
                return false;
            }
            FeedCardScanSymbols that = (FeedCardScanSymbols) o;
            if (!ObjectUtils.equal(this.bindMethod, that.bindMethod) || !ObjectUtils.equal(this.bindMethodSpec, that.bindMethodSpec) || !ObjectUtils.equal(this.dataListField, that.dataListField) || !ObjectUtils.equal(this.feedHeadParamsField, that.feedHeadParamsField)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String str = this.bindMethod;
        // This is a 31-multiplier chain in which a null field counts as 0, so an object with all
        // four fields null hashes to 0. It uses the same four fields as equals, which keeps the
        // two consistent.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.bindMethodSpec;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.dataListField;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.feedHeadParamsField;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    public String toString() {
        return "FeedCardScanSymbols(bindMethod=" + this.bindMethod + ", bindMethodSpec=" + this.bindMethodSpec + ", dataListField=" + this.dataListField + ", feedHeadParamsField=" + this.feedHeadParamsField + ")";
    }
}
