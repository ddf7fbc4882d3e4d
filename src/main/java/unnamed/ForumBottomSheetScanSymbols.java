/*
 * Value holder for two names, viewClass and initScrollMethod, with null-tolerant equality and
 * hashing and a readable form. Instances can be compared and used as keys, so two holders with the
 * same names match.
 */
package unnamed;

public final class ForumBottomSheetScanSymbols {
    public final String viewClass;
    public final String initScrollMethod;

    public ForumBottomSheetScanSymbols(String viewClass, String initScrollMethod) {
        this.viewClass = viewClass;
        this.initScrollMethod = initScrollMethod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForumBottomSheetScanSymbols)) {
            return false;
        }

        ForumBottomSheetScanSymbols other = (ForumBottomSheetScanSymbols) o;
        return ObjectUtils.equal(this.viewClass, other.viewClass) &&
                ObjectUtils.equal(this.initScrollMethod, other.initScrollMethod);
    }

    @Override
    public final int hashCode() {
        int h = 0;
        String v = this.viewClass;
        // A null field counts as 0: viewClass null and initScrollMethod null give 0, and viewClass
        // null alone gives just initScrollMethod's hash.
        int result = (v == null ? 0 : v.hashCode()) * 31;
        String m = this.initScrollMethod;
        if (m != null) {
            h = m.hashCode();
        }
        return result + h;
    }

    @Override
    public final String toString() {
        // The five pieces are joined in order, giving text of the form
        // "ForumBottomSheetScanSymbols(viewClass=..., initScrollMethod=...)".
        return CommonUtils.concat5("ForumBottomSheetScanSymbols(viewClass=", this.viewClass, ", initScrollMethod=", this.initScrollMethod, ")");
    }
}
